/*
 * Three installer kinds, with UNKNOWN between APP_STORE and DEBUG in ordinal order.
 */
package installer

enum class InstallerType { APP_STORE, UNKNOWN, DEBUG }
