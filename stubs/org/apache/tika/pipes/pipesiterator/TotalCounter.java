// Stand-in for Tika's TotalCounter (Tika's classes here must be stand-ins: callers name members the published jar lacks): called members only.
package org.apache.tika.pipes.pipesiterator;

public interface TotalCounter {
    void startTotalCount();

    long getTotalCount();
}
