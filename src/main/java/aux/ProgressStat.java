/*
 * Holds two float readings for a KeyValue built from the fixed string playheadReachedValue and the
 * caller's key.
 */
package aux;

public class ProgressStat extends KeyValue {
    /**
     * Both readings start at -1 until a setter replaces them.
     */
    public float value2 = -1;
    public float pvalue = -1;

    public ProgressStat(String key) {
        super("playheadReachedValue", key);
    }

    public static ProgressStat create(String key) {
        return new ProgressStat(key);
    }

    @Override
    public String toString() {
        // The printed form labels value2 as value.
        return "ProgressStat{" +
                "value=" + value2 +
                ", pvalue=" + pvalue +
                '}';
    }

    public float getValue2() {
        return value2;
    }

    public float getPvalue() {
        return pvalue;
    }

    public void setPvalue(float mpvalue){
        this.pvalue = mpvalue;
    }
    public void setValue2(float value2){
        this.value2 = value2;
    }
}
