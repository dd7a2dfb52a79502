/*
 * Holds two public nullable Integer values whose getters report null as 0.
 */
package aux;

public class ValuePair {

    public Integer secondValue;
    public Integer firstValue;
    
    /**
     * Takes the second value before the first; firstValue may be null.
     */
    public ValuePair(int secondValue, Integer firstValue, int i) {
        this.secondValue = secondValue;
        this.firstValue = firstValue;
    }
    
    public int getSecondValue() {
        return secondValue == null ? 0 : secondValue;
    }
    
    public Integer getFirstValue() {
        return firstValue == null ? 0 : firstValue;
    }
              
}
