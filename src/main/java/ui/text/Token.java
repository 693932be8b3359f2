/*
 * Text token with a kind code; toString returns the stored text for every kind.
 */
package ui.text;

public final class Token {
	public boolean flag;
	public String text;
	public int kind;
	public int count;
	

	public Token(String s, int k) {
		text = s;
		kind = k;
	}
	
	@Override
	public final String toString() {
		switch(kind)
		{
		case 1:
		case 2:
		case 3:
		case 4: return text;
		case 5:
		case 6: return text;
		default: return text;
		}
		
	}
}
