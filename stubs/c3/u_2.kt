// Stand-in for R8's c3.u_2, media3's FileDataSource.Factory.
package c3

typealias u_2 = androidx.media3.datasource.FileDataSource.Factory
