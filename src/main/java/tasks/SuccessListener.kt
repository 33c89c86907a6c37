package tasks

/** Told a task's result when it succeeds: the tasks library's listener, under the name CallbackAdapter uses. */
typealias SuccessListener = app.taskapi.SuccessListener
