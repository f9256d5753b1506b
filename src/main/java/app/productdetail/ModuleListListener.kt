package app.productdetail

import com.garreno.app.ui.main.product_detail.ProductDetailFragment

/** The module list reports accordion taps to the product screen. */
typealias ModuleListListener = ProductDetailFragment
