package me.yokeyword.indexablerv;

/**
 * Replacement for IndexableRecyclerView's entity: an item of an IndexableAdapter names the text
 * it is filed by.
 */
public interface IndexableEntity {

    /**
     * @return the text whose first letter (the pinyin initial of a Chinese character) gives the
     * item's index; anything else goes under "#"
     */
    String getFieldIndexBy();
}
