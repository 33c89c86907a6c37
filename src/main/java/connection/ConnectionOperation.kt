package connection

import operations.Operation

/** An operation on a device's connection. */
interface ConnectionOperation : Operation
