// Stand-in for a shrunk interface of the Play services tasks library (outside code, not served): a task; only its type is used.
package B1

interface o_2<T>
