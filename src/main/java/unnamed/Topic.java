/*
 * Value object for a topic code with taxonomy and model versions; equality and hashing use all
 * three fields, so equal topics hash alike in sets and maps.
 */
package unnamed;

public final class Topic {

    public final long modelVersion;
    public final long taxonomyVersion;
    public final int topicCode;

    /**
     * The constructor takes topicCode first, unlike the field and toString order.
     */
    public Topic(int topicCode, long taxonomyVersion, long modelVersion) {
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
        this.topicCode = topicCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Topic)) {
            return false;
        }
        Topic topic = (Topic) obj;
        return this.taxonomyVersion == topic.taxonomyVersion && this.modelVersion == topic.modelVersion && this.topicCode == topic.topicCode;
    }

    @Override
    public final int hashCode() {
        long taxonomy = this.taxonomyVersion;
        // Each long is folded to an int by XORing its high and low 32 bits; with taxonomy 1, model
        // 2 and code 3 the result is (1 * 31 + 2) * 31 + 3 = 1026.
        int hash = (int) ((taxonomy >>> 32) ^ taxonomy);
        long model = this.modelVersion;
        return (((hash * 31) + ((int) ((model >>> 32) ^ model))) * 31) + this.topicCode;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Topic { ");
        // Example output: Topic { TaxonomyVersion=1, ModelVersion=2, TopicCode=3 }.
        sb.append("TaxonomyVersion=" + this.taxonomyVersion + ", ModelVersion=" + this.modelVersion + ", TopicCode=" + this.topicCode + " ");
        sb.append("}");
        return sb.toString();
    }
}
