/*
 * Describes what an audio output supports for one encoding, as either an explicit set of channel
 * masks or only a maximum channel count. When masks exist, the maximum is the largest number of
 * set bits among them, and getChannelCount returns it directly. Otherwise getChannelCount asks the
 * platform which layouts play directly, or on older releases reads a table keyed by encoding.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Build;

import j$.util.Objects;

import java.util.Iterator;
import java.util.Set;

public final class AudioProfile {
    public static final AudioProfile DEFAULT_PROFILE;
    public final int encoding;
    public final FrozenSet channelMasks;
    public final int maxChannelCount;

    static {
        // From API 33 the default holds one mask for each channel count from 1 to 10; on older
        // releases it records only a maximum of 10.
        if (Build.VERSION.SDK_INT >= 33) {
            FrozenSetBuilder builder = new FrozenSetBuilder(4);
            for(int i=1; i<=10; i++) {
				builder.add(AudioUtils.channelMaskForCount(i));
            }
            FrozenSet channelMasks = builder.build();
            DEFAULT_PROFILE = new AudioProfile(2, channelMasks);
        }
        else {
        	DEFAULT_PROFILE = new AudioProfile(2, 10);
        }
    }

    public AudioProfile(int encoding, Set channelMasks) {
        this.encoding = encoding;
        this.channelMasks = FrozenSet.copyOf(channelMasks);
        Iterator iterator = this.channelMasks.elementIterator();
        int maxCount = 0;
        while (iterator.hasNext()) {
            // With masks having 2 and 6 bits set, the maximum is 6; an empty set leaves it at 0.
            maxCount = Math.max(maxCount, Integer.bitCount(((Integer) iterator.next()).intValue()));
        }
        this.maxChannelCount = maxCount;
    }

    public AudioProfile(int encoding, int maxChannelCount) {
        this.encoding = encoding;
        this.maxChannelCount = maxChannelCount;
        // Null masks mark a profile whose count is worked out on each query.
        this.channelMasks = null;
    }

    public final int getChannelCount(int sampleRate, AudioAttributesHolder attributes) {
        int channelCount;
        if (this.channelMasks != null) {
            // Known masks make the answer independent of sample rate and attributes.
            return this.maxChannelCount;
        }
        int encoding = this.encoding;
        if (Build.VERSION.SDK_INT >= 29) {
            // Probes from 10 channels downward and returns the first count reported as directly
            // playable; if 10 and 9 fail but 8 passes, the result is 8. Counts whose mask is 0 are
            // skipped, and 0 is returned when none pass.
            for (channelCount = 10; channelCount > 0; channelCount--) {
                int channelMask = AudioUtils.channelMaskForCount(channelCount);
                if (channelMask != 0 && AudioTrack.isDirectPlaybackSupported(new AudioFormat.Builder().setEncoding(encoding).setSampleRate(sampleRate).setChannelMask(channelMask).build(), attributes.getPlatformAttributes())) {
                    return channelCount;
                }
            }
            return 0;
        }
        // Before API 29 the answer comes from the per-encoding table, or 0 when the encoding has
        // no entry.
        Integer maxChannels = (Integer)AudioCapabilities.maxChannelsByEncoding.get(Integer.valueOf(encoding));
        channelCount = 0;
        return maxChannels != null ? maxChannels : channelCount;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof AudioProfile)) {
                return false;
            }
            AudioProfile audioProfile = (AudioProfile)obj;
            if (this.encoding != audioProfile.encoding || this.maxChannelCount != audioProfile.maxChannelCount || !Objects.equals(this.channelMasks, audioProfile.channelMasks)) {
                return false;
            }
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int masksHash = this.channelMasks == null ? 0 : this.channelMasks.hashCode();
        // For example, encoding 2 with maximum 10 and no masks hashes to (2*31+10)*31+0 = 2232.
        return ((this.encoding * 31) + this.maxChannelCount) * 31 + masksHash;
    }

    @Override // java.lang.Object
    public final String toString() {
        String valueOf = String.valueOf(this.channelMasks);
        int encoding = this.encoding;
        int maxChannelCount = this.maxChannelCount;
        return "AudioProfile[format=" + encoding + ", maxChannelCount=" + maxChannelCount + ", channelMasks=" + valueOf + "]";
    }
}
