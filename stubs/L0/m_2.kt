// Stand-in for R8's L0.m_2, the Compose runtime's Composer interface (androidx.compose.runtime.Composer).
package L0

typealias m_2 = androidx.compose.runtime.Composer
