// Stand-in for R8's formurl.d_2, smithy-kotlin's form-url serializer: a is the sink it writes to.
package formurl

class d_2(@JvmField val a: X6.t_2)
