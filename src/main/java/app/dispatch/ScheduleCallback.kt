package app.dispatch

/** Told the outcome of a schedule request (the scheduling DispatchTask does not keep it). */
interface ScheduleCallback
