package aux;

/** One entry of NavStack: a key with the value, url, time, flag and list position stored under it. */
public class HistoryEntry {
    public String key;
    public String value;
    public String url;
    public long timestamp;
    public boolean flag;
    public int position;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
