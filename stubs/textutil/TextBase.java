// Stand-in for the Kotlin standard library's string-extension facade base class
// (kotlin.text.StringsKt___StringsJvmKt and its parents, merged and renamed in the shrunk build),
// which TextTruncation extends. It carries no members that are used.
package textutil;

public abstract class TextBase {
}
