/*
 * Opens a file for reading and writing and wraps its descriptor in a buffered output stream.
 * Because the stream and the RandomAccessFile share one open file, seeking moves where flushed
 * bytes land.
 */
package app.storage;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class BufferedFile {
  public final RandomAccessFile randomAccessFile;
  public final FileDescriptor fileDescriptor;
  public final BufferedOutputStream outputStream;

  public BufferedFile(File file) throws IOException {
    randomAccessFile = new RandomAccessFile(file, "rw");
    fileDescriptor = randomAccessFile.getFD();
    // Bytes written to outputStream reach the file only when the buffer fills or is flushed.
    outputStream = new BufferedOutputStream(new FileOutputStream(randomAccessFile.getFD()));
  }
}
