package app.session

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.shop.PreferenceStore
import com.garreno.persistence.model.Configs
import com.garreno.persistence.model.Features
import com.garreno.persistence.model.User

/**
 * The signed-in user, the remote configs and the cast key, kept in memory, published through
 * LiveData and stored in [preferenceStore] ("logged_user", "configs", "cast_key"). Koin builds it
 * once (DependencyDefinition id 1) and fills it from the stored values.
 */
class UserSession {
    lateinit var preferenceStore: PreferenceStore
    lateinit var userData: MutableLiveData<User?>
    lateinit var configsData: MutableLiveData<Configs?>
    lateinit var castKeyData: MutableLiveData<String?>

    /** The count of unread notifications the main screen shows; null until known. */
    val counterLiveData = MutableLiveData<Int?>()

    private var user: User? = null
    private var castKeyValue: String? = null

    /** The same store as [preferenceStore]; screens read and write their own keys through it. */
    val preferences: PreferenceStore get() = preferenceStore
    val store: PreferenceStore get() = preferenceStore

    val castKey: LiveData<String?> get() = castKeyData

    /** The TV paired for casting is known by its key; screens call it the TV code too. */
    val tvCode: LiveData<String?> get() = castKeyData

    /** Screens observe the configs under this name as well. */
    val configLiveData: LiveData<Configs?> get() = configsData

    /** Screens observe the signed-in user under this name as well. */
    val userLiveData: MutableLiveData<User?> get() = userData

    fun getUser(): User? = user

    fun currentUser(): User? = user

    /** Keeps [user] as the signed-in user, stores it under "logged_user" and publishes it. */
    fun setUser(user: User?) {
        if (user == null) {
            clearUser()
            return
        }
        this.user = user
        preferenceStore.save(user, "logged_user")
        publish(userData, user)
    }

    /** Same as [setUser]; screens that edit the profile call it with the server's answer. */
    fun saveUser(user: User?) = setUser(user)

    /** Signs out locally: forgets the user and removes "logged_user". */
    fun clearUser() {
        user = null
        preferenceStore.remove("logged_user")
        publish(userData, null)
    }

    fun currentUserId(): Int? = user?.id

    val appUserId: Int? get() = user?.id

    fun getUserToken(): String? = user?.api_token

    fun getUserId(): Int? = user?.id

    /** The content producer administers the community: moderates posts, comments and the live chat. */
    fun isAdmin(): Boolean = user?.is_producer == true

    fun isActive(): Boolean = isAdmin()

    fun canToggleChat(): Boolean = isAdmin()

    /** The producer may post under every community tag, other users only under the usable ones. */
    fun isPremium(): Boolean = isAdmin()

    /** A user counts as signed in while it has an api token. */
    fun isAuthenticated(): Boolean = !user?.api_token.isNullOrEmpty()

    fun isLoggedIn(): Boolean = isAuthenticated()

    fun isLogged(): Boolean = isAuthenticated()

    fun getConfigs(): Configs? = configsData.value

    fun configs(): Configs? = getConfigs()

    fun currentConfigs(): Configs? = getConfigs()

    fun config(): Configs? = getConfigs()

    /** Casting to a TV is offered while the configs enable Chromecast. */
    fun isCastEnabled(): Boolean = getConfigs()?.features?.isChromecastEnabled == true

    /** Publishes new configs and stores them under "configs". */
    fun setConfigs(configs: Configs?) {
        preferenceStore.save(configs, "configs")
        publish(configsData, configs)
    }

    fun setCastKey(key: String?) {
        castKeyValue = key
        if (key == null) preferenceStore.remove("cast_key") else preferenceStore.save(key, "cast_key")
        publish(castKeyData, key)
    }

    fun hasCastKey(): Boolean = !castKeyValue.isNullOrEmpty()

    fun hasTvCode(): Boolean = hasCastKey()

    fun isCastActive(): Boolean = hasCastKey()

    fun unreadCount(): Int? = counterLiveData.value

    /** Forgets everything stored for the session on logout: user, configs and cast key. */
    fun clear() {
        clearUser()
        preferenceStore.remove("configs")
        publish(configsData, null)
        setCastKey(null)
    }

    /** The comment anonymity the user chose last time ("anonymous_mode_saved"). */
    fun isAnonymousModeSaved(): Boolean =
        preferenceStore.load(Boolean::class.javaObjectType, "anonymous_mode_saved") == true

    /** Downloads are offered while the configs allow at least one stored lesson. */
    fun isDownloadEnabled(): Boolean =
        (getConfigs()?.features?.downloads_limit ?: Features.DOWNLOAD_LIMIT) > 0

    private fun <T> publish(data: MutableLiveData<T>, value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) data.value = value else data.postValue(value)
    }
}
