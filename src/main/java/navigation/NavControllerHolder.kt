/*
 * Pairs a NavController with an integer destination id, both fixed at construction.
 */
package navigation

import androidx.navigation.NavController

class NavControllerHolder(
    @JvmField val navController: NavController,
    @JvmField val destinationId: Int
)
