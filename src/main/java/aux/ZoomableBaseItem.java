/*
 * Abstract key-value item that carries zoom scale bounds and a position index, passing its id and
 * url to KeyValue's constructor.
 */
package aux;

public abstract class ZoomableBaseItem extends KeyValue {
    /**
     * -1 marks a scale bound as not yet set; the setters accept any float without checks.
     */
    public float minScale = -1, maxScale = -1;
    public int index;

    public ZoomableBaseItem(String id, String url) {
        super(id, url);
    }

    public float getMinScale() {
        return minScale;
    }


    public float getMaxScale() {
        return maxScale;
    }

    public int getIndex() {
        return index;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
