package app.pigeon

/** The pigeon API of one proxied class; registrar holds the messenger and codec it sends with. */
open class ProxyApi(val registrar: PigeonRegistrar)
