package diskcache

import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

/**
 * A sink that hands IOExceptions of the underlying sink to a callback instead of throwing them.
 * Once a failure has been seen, further writes are discarded.
 */
class FaultHidingSink(
    delegate: Sink,
    private val onException: (IOException)->Unit
) : ForwardingSink(delegate) {

    private var closed = false

    override fun write(source: Buffer, byteCount: Long) {
        // After a failure, writes are dropped here and never reach the delegate again.
        if(closed) {
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            // The flag is set before the callback runs, so any write made from inside the callback
            // is already discarded.
            closed = true
            onException(e)
        }
    }

    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            closed = true
            onException(e)
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (e: IOException) {
            closed = true
            onException(e)
        }
    }
}
