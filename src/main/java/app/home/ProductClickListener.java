package app.home;

import com.garreno.persistence.model.Product;

/**
 * Callback for a chosen product, plus a title for the list.
 */
public interface ProductClickListener {
    String getTitle();

    void onProductClick(Product product);
}
