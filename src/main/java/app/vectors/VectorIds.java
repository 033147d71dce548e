package app.vectors;

/**
 * Vector drawable resource ids.
 */
public abstract class VectorIds {
    /**
     * Shares the DrawableIds sequence, taking 2131230857 between its 2131230856 and 2131230860
     * entries.
     */
    public static final int abc_vector_test = 2131230857;
}
