package app.marker

/** Marks the callers that build a PigeonChannelHandler of variant 1. */
interface Marker
