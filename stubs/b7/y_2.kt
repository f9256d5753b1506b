// Stand-in for R8's b7.y_2, a smithy-kotlin lambda holder: b is the form-url serializer (formurl.d_2) it captured.
package b7

class y_2(@JvmField val b: Any?)
