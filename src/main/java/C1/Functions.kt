/* Bridge: function types under the short names of the decompiled Java code. */
@file:Suppress("ClassName")

package C1

interface a_2 : () -> Any?
interface c_2 : (Any?) -> Any?
interface e_2 : (Any?, Any?) -> Any?
interface f_2 : (Any?, Any?, Any?) -> Any?
interface Function2 : (Any?, Any?) -> Any?
