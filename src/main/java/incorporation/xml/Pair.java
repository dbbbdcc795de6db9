package incorporation.xml;

/**
 * A pair of a String and an int value. Note that the equals method does not care about
 * the second value.
 */
public class Pair
{
    private String fst;
    private int snd;

    /**
     * Constructor for the Pair Object.
     * @param first The first value.
     * @param second The second value.
     */
    public Pair(String first,int second)
    {
        this.fst=first;
        this.snd=second;
    }

    /**
     * Return the first value of this Pair structure.
     * @return The first value of this Pair.
     */
    public String getFirst()
    {
        return(this.fst);
    }

    /**
     * Return the second value of this Pair structure.
     * @return The second value of this Pair.
     */
    public int getSecond()
    {
        return(this.snd);
    }

    /**
     * Resets the second value of this pair.
     * @param second The new second value.
     */
    public void setSecond(int second)
    {
        this.snd=second;
    }

    /**
     * Adds a value to the second argument of this pair.
     * @param delta The value to be added.
     */
    public void add(int delta)
    {
        // Plain int addition: a sum beyond Integer.MAX_VALUE wraps to a negative number.
        this.snd+=delta;
    }

    /**
     * To compare a Pair object to a reference argument. This method has been overridden and implemented for specific use.
     * In other words, it does not check all the internal data.
     * @param object The Pair  object to be compared to the reference object.
     * @return True if the first values of both pairs are equal and false otherwise.
     */
    @Override
    public boolean equals(Object object)
    {
        // Only the first value is compared, so lookups such as List.indexOf match on the String
        // alone; a non-Pair argument throws ClassCastException and a null one throws
        // NullPointerException.
        Pair pair=(Pair)object;
        return(pair.getFirst().equals(this.fst));
    }

    /**
     * Gets the hash code of the first value, the only one that equals compares.
     * @return The hash code of the first value.
     */
    @Override
    public int hashCode()
    {
        return(this.fst.hashCode());
    }
}
