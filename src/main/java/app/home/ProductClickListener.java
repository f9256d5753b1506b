package app.home;

import com.garreno.persistence.model.Product;

/**
 * Callback for a chosen product, plus the image shown on products the user cannot open.
 */
public interface ProductClickListener {
    String noAccessImage();

    void onProductClick(Product product);
}
