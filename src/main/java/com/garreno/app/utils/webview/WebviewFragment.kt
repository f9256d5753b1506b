/*
 * Shows the URL from the navigation arguments in a configured WebView and handles the page's file
 * picking, downloads and back presses through Activity Result launchers and the system
 * DownloadManager. The fragment passes itself to the callback classes it attaches in
 * onViewCreated, and its public members are what those callers can use: filePathCallback with
 * openFilePicker, and pendingUrl with the permission launchers and handleDownloadUrl. Both
 * permission launchers read pendingUrl and retry that download once every requested permission is
 * granted. Back presses go through the WebView history first and leave the screen only through
 * goBackOrExit.
 */
package com.garreno.app.utils.webview

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.widget.Button
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.navigation.fragment.navArgs
import app.ui3.BaseFragment
import com.garreno.app.R
import com.garreno.app.databinding.FragmentWebviewBinding
import com.google.android.material.snackbar.Snackbar
import java.io.File
import app.webview.callbacks.ChromeClient
import app.webview.callbacks.DownloadStartListener
import app.webview.callbacks.LongPressBlocker
import app.webview.callbacks.WebClient
import webview.WebviewFragmentArgs

class WebviewFragment: BaseFragment() {
    val args: WebviewFragmentArgs by navArgs()
    val isTopLevel by lazy { args.isTopLevel }
    /**
     * URL of a download that is waiting on a permission result; neither launcher clears it after
     * retrying.
     */
    var pendingUrl:String?=null
    val urlArgument by lazy { args.url }
    /**
     * Chooses runtime permissions by API level: from 33 only notification posting, from 30 to 32
     * nothing, and up to 29 the legacy external storage read and write pair. For example, on API
     * 31 the array is empty.
     */
    val requiredPermissions:Array<String> get() {
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.POST_NOTIFICATIONS)
        }else if(Build.VERSION.SDK_INT >  Build.VERSION_CODES.Q) {
            arrayOf()
        }else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
    val binding: FragmentWebviewBinding
        get() = viewBinding as FragmentWebviewBinding
    /**
     * Callback waiting for the picked files; filePickerLauncher answers it once and then sets it
     * to null.
     */
    var filePathCallback: android.webkit.ValueCallback<Array<Uri>>? = null
    // Lanzador de permisos
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        val allGranted = permissions.all { it.value }
        if (allGranted) {
            pendingUrl?.let { handleDownloadUrl(it) }
        } else {
            Toast
                .makeText(
                    requireContext(),
                    requireContext()
                        .getString(R.string.permission_denied_storage),
                    Toast.LENGTH_SHORT
                )
                .show()
        }
    }
    // Lanzador legacy para pedir permisos de almacenamiento
    val storagePermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        val allGranted = permissions.all { it.value }
        if (allGranted) {
            pendingUrl?.let { handleDownloadUrl(it) }
        } else {
            Toast
                .makeText(
                    requireContext(),
                    getString(R.string.permission_denied_storage),
                    Toast.LENGTH_SHORT
                )
                .show()
        }
    }

    val filePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            // Several picked files arrive in clipData and a single one in data. A three-file pick
            // gives a three-element array built from clipData, while a single pick gives a
            // one-element array that may hold null.
            val results =
                if (data == null || data.clipData == null) arrayOf(data?.data)
                else Array(data.clipData!!.itemCount) { i: Int ->
                    data.clipData!!.getItemAt(i).uri
                }
            // Null entries are dropped, so the callback receives only real Uris.
            filePathCallback?.onReceiveValue(results.filterNotNull().toTypedArray())
        } else {
            // Null tells the waiting callback that nothing was picked.
            filePathCallback?.onReceiveValue(null)
        }
        filePathCallback = null
    }
    companion object{
        /**
         * Declared as an extension in the companion, so it runs with a WebviewFragment receiver
         * and reaches its binding and navController. The order is WebView history first, then
         * navigateUp for a top-level screen. Otherwise it pops the back stack through
         * fragmentClasses inclusive and falls back to navigateUp when that destination is not on
         * the stack.
         */
        fun WebviewFragment.goBackOrExit() {
            // Usar canGoBack del WebView
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                if(isTopLevel)
                {
                    navController.navigateUp()
                }else
                {
                    if (!navController.popBackStack(R.id.fragmentClasses, true))
                    {
                        navController.navigateUp()
                    }

                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupEnterReturnTransitions()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated binding is stored in viewBinding, and the binding getter casts it back to
        // FragmentWebviewBinding.
        viewBinding=FragmentWebviewBinding.inflate(inflater, container,false )
        return binding.root
    }
    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyInsetsAll()
        setupToolbar(binding.countHolder.toolbar, getString(R.string.summary),
            onClick = ::navigateBack )
        // With a blank URL there is nothing to load, so the screen closes at once.
        if(urlArgument.isBlank())
        {
            navController.navigateUp()
        }else
        {
            // This header goes only with the initial loadUrl request below, not with later
            // navigations inside the page.
            val headers: HashMap<String, String> = hashMapOf(
                "referer" to "https://portal.example/"
            )
            binding.webView.setOnLongClickListener(LongPressBlocker())
            binding.webView.settings.domStorageEnabled = true
            binding.webView.settings.useWideViewPort = true
            binding.webView.settings.setLoadWithOverviewMode(true)
            binding.webView.settings.javaScriptEnabled = true
            binding.webView.settings.allowFileAccess = true
            binding.webView.settings.setAllowContentAccess(true)
            binding.webView.setBackgroundColor(Color.WHITE)
            binding.webView.settings.cacheMode= WebSettings.LOAD_DEFAULT
            binding.webView.settings.domStorageEnabled = true
            binding.webView.settings.mediaPlaybackRequiresUserGesture = false
            binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // Aquí configuramos el ChromeClient
            binding.webView.webChromeClient = ChromeClient(this, 0)
            binding.webView.webViewClient = WebClient(this, 0)
            binding.webView.setDownloadListener(DownloadStartListener(this))
            binding.webView.loadUrl(urlArgument, headers)
        }

        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBackOrExit()
            }
        }
        // Tying the callback to the view lifecycle owner removes it when the view is destroyed, so
        // a recreated view does not stack several handlers. It is registered even when the URL was
        // blank.
        requireActivity().onBackPressedDispatcher.addCallback(this.viewLifecycleOwner, callback)
    }
    /**
     * Wraps a GET_CONTENT request for any openable file type in a system chooser. It returns true
     * once launched. If no app can handle it, it clears filePathCallback, shows an error toast and
     * returns false.
     */
    fun openFilePicker (): Boolean {
        val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*" // Puedes restringir a imágenes con "image/*"
        }
        val chooserIntent = Intent(Intent.ACTION_CHOOSER).apply {
            putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
            putExtra(Intent.EXTRA_TITLE, resources.getString(R.string.chooseFile))
        }
        try {
            filePickerLauncher.launch(chooserIntent)
            return true
        } catch (e: ActivityNotFoundException) {
            // Manejo si no hay apps para elegir archivo
            filePathCallback = null
            Toast
                .makeText(
                    requireContext(),
                    resources.getString(R.string.error_file),
                    Toast.LENGTH_LONG
                )
                .show()
            return false
        }
    }
    fun handleDownloadUrl(url: String)
    {
        // DownloadManager only takes http and https URIs, so anything else, such as a blob: or
        // data: URL, gets only a red error snackbar. The prefix test accepts "https" as well.
        if(!url.startsWith("http"))
        {
            val snackbar = Snackbar.make(binding.webView, getString(R.string.error_file),Snackbar.LENGTH_SHORT)
            snackbar.view.setBackgroundColor(ContextCompat.getColor(binding.webView.context, R.color.Red))
            snackbar.setActionTextColor(ContextCompat.getColor(binding.webView.context, R.color.white))
            snackbar.setTextColor(ContextCompat.getColor(binding.webView.context, R.color.white))
            // Accedemos a la vista de la snack barr
            // Quitar fondo del botón
            val button = snackbar.view.findViewById<Button>(com.google.android.material.R.id.snackbar_action)
            // Clearing the action button's background leaves only its text on the red bar.
            button?.background = null  // Eliminar fondo
            snackbar.show()
        }else
        {

            val uri = url.toUri()

            // The last path segment becomes the saved name, so ".../docs/report.pdf" gives
            // "report.pdf". guessFileName is used only when the URL has no path segment.
            val fileName: String? = uri.lastPathSegment ?: URLUtil.guessFileName(url, null, null)

            val downloadsDir = File(Environment.DIRECTORY_DOWNLOADS)
            if (!downloadsDir.exists()) {
                downloadsDir.mkdirs()
            }
            // The system DownloadManager fetches the file into the public Downloads directory and
            // keeps a notification visible while it runs and after it completes.
            val request = DownloadManager.Request(url.toUri()).apply {
                setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                )
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            }
            val dm = context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            dm.enqueue(request)
            val snackbar = Snackbar.make(binding.webView, getString(R.string.download_started),Snackbar.LENGTH_LONG)
            snackbar.view.setBackgroundColor(ContextCompat.getColor(binding.webView.context, R.color.validateBlue))
            snackbar.setTextColor(ContextCompat.getColor(binding.webView.context, 2131100838))
            snackbar.show()
        }
    }
}
