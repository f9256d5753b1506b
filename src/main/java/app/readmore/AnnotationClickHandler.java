/*
 * Handles a tap at a character offset in read-more text. Collapsed text with content is expanded.
 * Otherwise, the string annotations covering the offset choose between collapsing, expanding, or
 * passing a URL, EMAIL or PHONE tag to the Y_2 link handler. Both callbacks are optional and are
 * skipped when null.
 */
package app.readmore;

import Bf.a_2;
import Bf.k_2;

import java.util.ArrayList;
import java.util.List;

import mf.D_2;

import nf.G_2;
import nf.o_2;
import nf.w_2;

import y1.Y_2;

public final class AnnotationClickHandler implements k_2 {
    public final boolean isExpanded;
    public final ReadMoreState state;
    public final k_2 onExpandedChange;
    public final G1.g_2 text;
    public final a_2 onCollapse;
    public final Y_2 topElement;

    public AnnotationClickHandler(boolean isExpanded, ReadMoreState state, k_2 onExpandedChange, G1.g_2 text, a_2 onCollapse, Y_2 topElement) {
        this.isExpanded = isExpanded;
        this.state = state;
        this.onExpandedChange = onExpandedChange;
        this.text = text;
        this.onCollapse = onCollapse;
        this.topElement = topElement;
    }

    @Override
    public final Object invoke(Object o) {
        Y_2 linkHandler = this.topElement;
        int offset = (Integer) o;
        // Sh.a_2.a() is called only when Sh.a_2.b() reports a positive count; the tap handling
        // below runs either way.
        int treeCount = Sh.a_2.b();
        if (treeCount > 0) {
            Sh.a_2.a();
        }
        boolean expanded = this.isExpanded;
        k_2 expandCallback = this.onExpandedChange;
        handled: {
            // A tap on collapsed text whose collapsed content is non-empty only requests
            // expansion, without looking at the annotations.
            if (!expanded && this.state.getCollapsedText().a.length() > 0) {
                if (expandCallback != null) {
                    expandCallback.invoke(Boolean.TRUE);
                }
            } else {
                List annotations = this.text.d;
                List matches;
                // A null annotation list is treated as having no matches, and w_2.a is used as the
                // match list.
                if (annotations != null) {
                    ArrayList filtered = new ArrayList<>(annotations.size());
                    matches = filtered;
                    int size = annotations.size();
                    for (int i = 0; i < size; i++) {
                        Object element = annotations.get(i);
                        G1.e_2 range = (G1.e_2) element;
                        // Keeps only annotations whose item is a String and whose b..c range
                        // G1.h_2.c accepts for the offset; for offset 7 it is called as (7, 7, b,
                        // c).
                        if (range.a instanceof String && G1.h_2.c(offset, offset, range.b, range.c)) {
                            filtered.add(element);
                        }
                    }
                } else {
                    matches = w_2.a;
                }
                // Only a non-null result from o_2.p0 on the matches is acted on; otherwise the tap
                // does nothing.
                G1.e_2 range = (G1.e_2) o_2.p0(matches);
                if (range != null) {
                    String position = range.d;
                    // Tags not handled below fall through to expanding a collapsed text
                    fallback: {
                        // The annotation tag d picks the action: read_less collapses, read_more
                        // expands, and URL, EMAIL and PHONE break out of the switch to the link
                        // handler.
                        switch (position) {
                            case "read_less":
                                {
                                    if (expandCallback != null) {
                                        expandCallback.invoke(Boolean.FALSE);
                                    }
                                    a_2 collapse = onCollapse;
                                    if (collapse != null) {
                                        collapse.invoke();
                                    }
                                    break handled;
                                }
                            case "read_more":
                                if (expandCallback != null) {
                                    expandCallback.invoke(Boolean.TRUE);
                                }
                                break handled;
                            case "URL":
                                break;
                            case "EMAIL":
                                break;
                            case "PHONE":
                                break;
                            default:
                                break fallback;
                        }
                        try {
                            // An Exception thrown while opening the link is printed and swallowed,
                            // so it does not propagate out of the click.
                            linkHandler.a(G_2.r((String) range.a, position));
                            break handled;
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            break handled;
                        }
                    }
                    // Unknown tags expand the text only when it is collapsed; an expanded text
                    // stays as it is.
                    if (!expanded && expandCallback != null) {
                        expandCallback.invoke(Boolean.TRUE);
                    }
                }
            }
        }
        return D_2.a;
    }

}
