/*
 * A titled form whose two helpers append text as StringItems in the font given at construction;
 * the one-argument constructor passes null as that font.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public class ResultForm extends Form
{
	private Font font;

	public ResultForm(String title, Font font)
	{
		super(title);
		
		this.font = font;
	}
	
	public ResultForm(String title)
	{
		this(title, null);
	}
	
	public void appendLine(String text)
	{
		// Differs from appendText only by the appended newline.
		StringItem item = new StringItem(null, text + "\n");
		item.setFont(font);
		append(item);
	}

	public void appendText(String text)
	{
		StringItem item = new StringItem(null, text);
		item.setFont(font);
		append(item);
	}
}
