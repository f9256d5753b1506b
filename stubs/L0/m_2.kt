// Stand-in for R8's L0.m_2, androidx.compose.runtime.Composer.
package L0

typealias m_2 = androidx.compose.runtime.Composer
