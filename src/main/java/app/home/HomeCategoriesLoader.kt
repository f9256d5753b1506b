/*
 * Builds the home screen's category list for one tag. It keeps the home's categories that the tag
 * lists and that have content, copies them with the tag's order and sorts them, then narrows
 * products for three tag types and drops categories left empty.
 */
package app.home

import com.garreno.persistence.model.Home
import com.garreno.persistence.model.HomeCategory
import app.scroll.SortComparator

class HomeCategoriesLoader constructor(home: Home?, viewModel: HomeViewModel) {
    private val viewModel: HomeViewModel
    private val home: Home?

    suspend fun load(): ArrayList<HomeCategory> {

        // A missing home gives an empty list rather than an error.
        val local = home ?: return ArrayList()

        val categories = local.categories ?: ArrayList<HomeCategory>()

        // Without a selected tag, the home's first tag of type default is used. If neither exists,
        // ids is null and no category survives the filter below.
        val tag = viewModel.selectedTag ?: (local.tags?.firstOrNull { it.type == "default" })


        val ids = tag?.categories?.map { it.id }


        // Keep the tag's categories that have content and take their order from the tag.
        val orderedCategories = categories.filter { ids?.contains(it.id) == true }
            .filter { keepCategory(it) }
            .map { tag?.categories?.lastOrNull { cat -> cat.id == it.id }.run { it.copy(order = this?.order ?: 0) } }



        val sortedCategories = orderedCategories.sortedWith(SortComparator(13))

        val finalList = ArrayList<HomeCategory>(sortedCategories)

        // Switches on the selected tag only, so the default tag fallback never narrows products.
        when (viewModel.selectedTag?.type) {
            "user_products" -> finalList.forEach {
                it.products = it.products?.let { products -> ArrayList(products.filter { product -> product.can_access == true }) }
            }

            "user_products_only_bought" -> finalList.forEach {
                it.products = it.products?.let { products -> ArrayList(products.filter { product -> product.can_access == true && product.free == false }) }
            }

            "favorite_products" -> finalList.forEach {
                it.products = it.products?.let { products -> ArrayList(products.filter { product -> product.favorite == true }) }
            }
        }

        // Runs the content check again because the product filters above can empty a category.
        return ArrayList(finalList.filter { keepCategory(it) })
    }

    private fun keepCategory(category: HomeCategory): Boolean {
        return if (category.isLessonType) {
            !category.lessons.isNullOrEmpty()
        } else !category.products.isNullOrEmpty()
    }

    init {
        this.home = home
        this.viewModel = viewModel
    }
}
