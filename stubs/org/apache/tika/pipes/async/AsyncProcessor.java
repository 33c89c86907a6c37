// Stand-in for Tika's AsyncProcessor (its published jar lacks the shrunk member a): called members only.
package org.apache.tika.pipes.async;

import org.apache.tika.pipes.pipesiterator.TotalCounter;

public class AsyncProcessor {
    public volatile long totalCount = -1;

    /** The counting job: starts the count and records the total it reaches. */
    public static void a(AsyncProcessor processor, TotalCounter counter) {
        counter.startTotalCount();
        processor.totalCount = counter.getTotalCount();
    }
}
