/*
 * Mutable holder of six int header fields, plus a shared logger.
 */
package unnamed;

import java.util.logging.Logger;

public final class OggAtomState implements OggAtomData {
   public static final Logger LOGGER = Logger.getLogger("org.jaudiotagger.audio.ogg.atom");
   public int flags;
   public int headerSize;
   public int length;
   public int offset;
   public int pageCount;
   public int sequence;
}
