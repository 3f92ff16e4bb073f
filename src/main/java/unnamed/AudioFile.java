/*
 * Reads and rewrites the tags of an audio file on disk. The static helpers open a file read-only
 * and derive its base name. write() ties the pieces together: it picks a TagWriter by the file's
 * extension from the shared WriterRegistry, and the writer copies the original into a temporary
 * file in the same folder with the new tag. write() then swaps the temporary file in through a
 * backup rename. The file, header and tag fields are the state every instance method reads; tag is
 * what write() stores and toString() prints.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AudioFile {
    /**
     * openForRead logs through this logger, while write() logs through TagWriter.LOGGER instead.
     */
    public static final Logger LOGGER;
    public File file;
    public Header header;
    public Tag tag;

    /**
     * Fails with FileNotFoundException, after logging, when the path doesn't exist, so callers get
     * that error before RandomAccessFile opens the file in read-only mode.
     */
    public static RandomAccessFile openForRead(File audioFile) throws FileNotFoundException {
        LOGGER.config("Reading file:path" + audioFile.getPath() + ":abs:" + audioFile.getAbsolutePath());
        if (!audioFile.exists()) {
            LOGGER.severe("Unable to find:" + audioFile.getPath());
            throw new FileNotFoundException(MessageFormat.format("Unable to find:{0}", audioFile.getPath()));
        }
        return new RandomAccessFile(audioFile, "r");
    }

    /**
     * Strips the part after the last dot only when the dot is not the first character:
     * "song.tar.mp3" gives "song.tar", while ".mp3" and "song" come back whole.
     */
    public static String getBaseName(File file) {
        String name = file.getName();
        int indexOfDot = name.toLowerCase().lastIndexOf(".");
        if (indexOfDot > 0) {
            return file.getName().substring(0, indexOfDot);
        }
        return file.getName();
    }

    /**
     * Needs file and tag set. The writer is chosen by extension alone, so an unregistered
     * extension fails here before any file is touched.
     */
    public void write() throws TagException {
        // Creates the shared registry on first use; later calls reuse the same instance.
        if (WriterRegistry.instance == null) {
            WriterRegistry.instance = new WriterRegistry();
        }
        WriterRegistry registry = WriterRegistry.instance;
        String lowerName = file.getName().toLowerCase();
        // For "Track.MP3" the extension is "mp3"; a name with no dot looks up the empty string.
        int indexOfDot = lowerName.lastIndexOf(".");
        String extension;
        if (indexOfDot == -1) {
            extension = "";
        } else {
            extension = lowerName.substring(indexOfDot + 1);
        }
        TagWriter tagWriter = (TagWriter) registry.writers.get(extension);
        if (tagWriter == null) {
            throw new TagException(MessageFormat.format("No Writer associated with this extension:{0}", extension));
        }
        TagWriter.LOGGER.config("Started writing tag data for file:" + file.getName());
        checks:
        {
            try {
                // never true; keeps the catch clause below legal
                if (false) {
                    throw (CannotWriteException) null;
                }
                // An empty tag means removing tag data: the writer's delete handles it, and break
                // checks skips the writability and size checks below while the rest of the method
                // still runs.
                if (tag.isEmpty()) {
                    tagWriter.delete(this);
                    break checks;
                }
            } catch (CannotWriteException cwe) {
                throw new TagException(MessageFormat.format("Cannot make changes to file {0}", this.file.getPath()));
            }
            // Both checks run before any temporary file is created, so a read-only file, or one of
            // 150 bytes or less, fails without side effects.
            boolean canWrite = file.canWrite();
            File file1 = file;
            if (!canWrite) {
                TagWriter.LOGGER.severe(MessageFormat.format("Cannot make changes to file {0}", file1.getPath()));
                throw new TagException(MessageFormat.format("Cannot make changes to file {0}", file.getPath()));
            } else if (file1.length() <= 150L) {
                TagWriter.LOGGER.severe(MessageFormat.format("Cannot make changes to file {0} because too small to be an audio file", file.getPath()));
                throw new TagException(MessageFormat.format("Cannot make changes to file {0} because too small to be an audio file", file.getPath()));
            }
        }
        if (this instanceof FlacFile) {
            write();
            return;
        }
        File tempF;
        try {
            // The temporary file sits in the original's folder so the later renames stay within
            // one directory; dots in the prefix become underscores, so "a.mp3" gives a prefix
            // starting "a_mp3".
            tempF = File.createTempFile(file.getName().replace('.', '_'), ".tmp", file.getParentFile());
        } catch (IOException ioe) {
            // Only this exact message with a name over 50 characters earns a retry with the name
            // cut to its first 50 characters; every other failure is reported as a permission
            // problem.
            if (ioe.getMessage().equals("File name too long") && file.getName().length() > 50) {
                try {
                    tempF = File.createTempFile(file.getName().substring(0, 50).replace('.', '_'), ".tmp", file.getParentFile());
                } catch (IOException ioe2) {
                    TagWriter.LOGGER.log(Level.SEVERE, MessageFormat.format("Cannot modify {0} because do not have permissions to create files in the folder {1}", file.getName(), file.getParentFile().getAbsolutePath()), ioe2);
                    throw new TagException(MessageFormat.format("Cannot modify {0} because do not have permissions to create files in the folder {1}", file.getName(), file.getParentFile().getAbsolutePath()));
                }
            } else {
                TagWriter.LOGGER.log(Level.SEVERE, MessageFormat.format("Cannot modify {0} because do not have permissions to create files in the folder {1}", file.getName(), file.getParentFile().getAbsolutePath()), ioe);
                throw new TagException(MessageFormat.format("Cannot modify {0} because do not have permissions to create files in the folder {1}", file.getName(), file.getParentFile().getAbsolutePath()));
            }
        }
        RandomAccessFile temp = null;
        RandomAccessFile original;
        try {
            // Opened temp first, then original, so if the second open fails the temp handle is the
            // one to close and the empty temporary file is removed before the exception.
            temp = new RandomAccessFile(tempF, "rw");
            original = new RandomAccessFile(file, "rw");
        } catch (IOException ioe4) {
            TagWriter.LOGGER.log(Level.SEVERE, MessageFormat.format("Cannot modify {0} because do not have permissions to modify file", this.file.getAbsolutePath()), ioe4);
            if (temp != null) {
                try {
                    temp.close();
                } catch (IOException ioe22) {
                    TagWriter.LOGGER.log(Level.WARNING, MessageFormat.format("Problem closing file handles for file {0} because {1}", this.file, ioe4.getMessage()), ioe22);
                }
            }
            if (!tempF.delete()) {
                TagWriter.LOGGER.warning(MessageFormat.format("Unable to delete the temporary file {0}", tempF.getAbsolutePath()));
            }
            throw new TagException(MessageFormat.format("Cannot modify {0} because do not have permissions to modify file", this.file.getAbsolutePath()));
        }
        try {
            // Both files start at offset 0 so the writer reads the original from its start and
            // fills temp from its start.
            original.seek(0L);
            temp.seek(0L);
            // When a listener is set, it hears beforeWrite and afterWrite around the copy;
            // afterWrite is skipped if the writer throws.
            WriteListener writeListener = tagWriter.listener;
            if (writeListener != null) {
                writeListener.beforeWrite();
            }
            tagWriter.write(this.tag, original, temp);
            WriteListener writeListener2 = tagWriter.listener;
            if (writeListener2 != null) {
                writeListener2.afterWrite();
            }
        } catch (Exception ex) {
            // Any failure from the writer or listener discards the temporary file and surfaces as
            // a TagException carrying the cause's message.
            TagWriter.LOGGER.log(Level.SEVERE, MessageFormat.format("Cannot make changes to file {0} because {1}", this.file, ex.getMessage()), ex);
            try {
                original.close();
                temp.close();
            } catch (IOException ioe2) {
                TagWriter.LOGGER.log(Level.WARNING, MessageFormat.format("Problem closing file handles for file {0} because {1}", this.file.getAbsolutePath(), ioe2.getMessage()), ioe2);
            }
            if (!tempF.delete()) {
                TagWriter.LOGGER.warning(MessageFormat.format("Unable to delete the temporary file {0}", tempF.getAbsolutePath()));
            }
            throw new TagException(MessageFormat.format("Cannot make changes to file {0} because {1}", this.file, ex.getMessage()));
        } finally {
            try {
                original.close();
                temp.close();
            } catch (IOException ioe3) {
                TagWriter.LOGGER.log(Level.WARNING, MessageFormat.format("Problem closing file handles for file {0} because {1}", this.file.getAbsolutePath(), ioe3.getMessage()), ioe3);
            }
        }
        // A zero-length temporary file means the writer produced nothing to replace the original,
        // so the original stays and only the temp is removed.
        if (tempF.length() > 0L) {
            String folderPath = this.file.getAbsoluteFile().getParentFile().getPath();
            String backupName = getBaseName(this.file) + ".old";
            File file1 = new File(folderPath, backupName);
            // Finds the first free backup name: "song.old", then "song.old1", "song.old2" and so
            // on while each exists.
            int count = 1;
            while (file1.exists()) {
                String folderPath2 = this.file.getAbsoluteFile().getParentFile().getPath();
                String backupName2 = getBaseName(this.file) + ".old" + count;
                file1 = new File(folderPath2, backupName2);
                count++;
            }
            // The swap is original to backup, temp to original, then backup deleted; if the second
            // rename fails, the backup is renamed back so the original name keeps its old content.
            if (!FileUtil.rename(this.file, file1)) {
                TagWriter.LOGGER.log(Level.SEVERE, MessageFormat.format("Cannot make changes to file {0} because unable to rename the original file to {1}", this.file.getAbsolutePath(), file1.getName()));
                tempF.delete();
                throw new TagException(MessageFormat.format("Cannot make changes to file {0} because unable to rename the original file to {1}", this.file.getPath(), file1.getName()));
            } else if (!FileUtil.rename(tempF, this.file)) {
                if (!tempF.exists()) {
                    TagWriter.LOGGER.warning(MessageFormat.format("New file {0} does not appear to exist", tempF.getAbsolutePath()));
                }
                if (!file1.renameTo(this.file)) {
                    TagWriter.LOGGER.warning(MessageFormat.format("Unable to rename backup {0} back to file {1}", file1.getAbsolutePath(), this.file.getName()));
                }
                TagWriter.LOGGER.warning(MessageFormat.format("Cannot make changes to file {0} because unable to rename from temporary file {1}", this.file.getAbsolutePath(), tempF.getName()));
                throw new TagException(MessageFormat.format("Cannot make changes to file {0} because unable to rename from temporary file {1}", this.file.getAbsolutePath(), tempF.getName()));
            } else if (!file1.delete()) {
                TagWriter.LOGGER.warning(MessageFormat.format("Unable to delete the backup file {0}", file1.getAbsolutePath()));
                if (tempF.exists() && !tempF.delete()) {
                    TagWriter.LOGGER.warning(MessageFormat.format("Unable to delete the temporary file {0}", tempF.getPath()));
                }
            } else if (tempF.exists() && !tempF.delete()) {
                TagWriter.LOGGER.warning(MessageFormat.format("Unable to delete the temporary file {0}", tempF.getPath()));
            }
        } else {
            if (!tempF.delete()) {
                TagWriter.LOGGER.warning(MessageFormat.format("Unable to delete the temporary file {0}", tempF.getPath()));
            }
        }
        // writeFinished fires only when write() returns normally, including the path where the
        // temp was empty.
        WriteListener writeListener3 = tagWriter.listener;
        if (writeListener3 != null) {
            writeListener3.writeFinished();
        }
    }

    @Override
    public final String toString() {
        // header must be set, as it is printed unconditionally; a null tag prints as an empty
        // line.
        StringBuilder builder = new StringBuilder().append("AudioFile ").append(this.file.getAbsolutePath()).append("  --------\n").append(this.header.toString()).append("\n");
        builder.append(this.tag == null ? "" : this.tag.toString());
        builder.append("\n-------------------");
        return builder.toString();
    }

    static {
        LOGGER = Logger.getLogger("org.jaudiotagger.audio");
    }
}
