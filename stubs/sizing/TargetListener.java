// Stand-in for Glide's target size callback type as stored by ViewTarget.SizeDeterminer (renamed
// in the shrunk build); the callbacks are told the size as request.SizeListener.
package sizing;

public interface TargetListener {
}
