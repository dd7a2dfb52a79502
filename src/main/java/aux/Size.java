/*
 * Holds a mutable width and height, reachable through the public fields or the accessors.
 */
package aux;

public class Size extends SizeBase implements HasSize
{
    public int width;
    public int height;


    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    /**
     * Any int is stored unchecked, including negative values.
     */
    public  void setWidth(int value)
    {
        width = value;
    }

    public void setHeight(int value)
    {
        height = value;
    }
}
