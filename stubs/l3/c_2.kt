// Stand-in for R8's l3.c_2, media3's DefaultHlsPlaylistParserFactory (the HLS factory's playlist parser, as in
// app.stories2.storyVideoPlayer).
package l3

typealias c_2 = androidx.media3.exoplayer.hls.playlist.DefaultHlsPlaylistParserFactory
