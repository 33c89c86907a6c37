package priority

/** Priority of a transport context; stored by its ordinal. */
enum class EventPriority { DEFAULT, VERY_LOW, HIGHEST }
