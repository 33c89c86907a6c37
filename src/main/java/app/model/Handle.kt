package app.model

/** An object's identity token; handles match only when they are the same object. */
class Handle
