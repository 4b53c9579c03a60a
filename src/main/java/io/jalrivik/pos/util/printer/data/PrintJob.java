/*
 * Wraps a payload of any type with an id and a retry counter. Equality and hash code use only the
 * id, so jobs with the same id count as one in sets and maps, whatever their data or retry count.
 */
package io.jalrivik.pos.util.printer.data;

public class PrintJob<T> {

    private final String id;
    private final T data;
    /**
     * Read and incremented only in synchronized methods, so increments from different threads
     * aren't lost.
     */
    private int retryCount;

    public PrintJob(String id, T data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public T getData() {
        return data;
    }

    public synchronized int getRetryCount() {
        return retryCount;
    }

    public synchronized void incrementRetryCount() {
        retryCount++;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PrintJob)) {
            return false;
        }
        String otherId = ((PrintJob<?>) o).id;
        // Two null ids are equal, which matches hashCode returning 0 for a null id.
        return id == null ? otherId == null : id.equals(otherId);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        return "PrintJob{id='" + id + "', retryCount=" + retryCount + ", data=" + data + '}';
    }
}
