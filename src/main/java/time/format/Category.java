/*
 * Ten named Category constants, each built through CommonUtils with the same argument, 13. Nothing
 * in their construction sets them apart; each name refers to its own instance.
 */
package time.format;

import app.aws.support.CommonUtils;

public final class Category extends CommonUtils {
    public static final Category CATEGORY_B = new Category(13);
    public static final Category CATEGORY_C = new Category(13);
    public static final Category CATEGORY_D = new Category(13);
    public static final Category CATEGORY_E = new Category(13);
    public static final Category CATEGORY_F = new Category(13);
    public static final Category CATEGORY_X = new Category(13);
    public static final Category CATEGORY_Y = new Category(13);
    public static final Category CATEGORY_Z = new Category(13);
    public static final Category CATEGORY_J = new Category(13);
    public static final Category CATEGORY_K = new Category(13);

    public Category(int i) {
        super(i);
    }
}
