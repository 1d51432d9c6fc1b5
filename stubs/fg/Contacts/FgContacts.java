// Stand-in for the FgContacts add-on's FgContacts: reads the phone book's phone numbers through
// ContactsContract's content provider.
package fg.Contacts;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;
import java.util.Collections;

public class FgContacts {
	private Context context;

	/** One phone number of a contact. */
	public static class fgContact {
		public String DisplayName;
		public String PhoneNumber;

		@Override
		public String toString() {
			return DisplayName + ": " + PhoneNumber;
		}
	}

	public void Initialize(BA ba) {
		context = ba.context;
	}

	/**
	 * One fgContact per phone row of the contacts. onlyWithNumber leaves out rows whose number is
	 * blank; sortByName orders them by display name, ignoring case (else the provider's order).
	 */
	public List GetAllContacts(boolean onlyWithNumber, boolean sortByName) {
		ArrayList<fgContact> found = new ArrayList<fgContact>();
		String[] projection = { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
				ContactsContract.CommonDataKinds.Phone.NUMBER };
		try (Cursor c = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				projection, null, null, null)) {
			if (c != null) {
				int name = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
				int number = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
				while (c.moveToNext()) {
					fgContact o = new fgContact();
					o.DisplayName = c.isNull(name) ? "" : c.getString(name);
					o.PhoneNumber = c.isNull(number) ? "" : c.getString(number);
					if (!onlyWithNumber || !o.PhoneNumber.trim().isEmpty())
						found.add(o);
				}
			}
		}
		if (sortByName)
			Collections.sort(found, (a, b) -> a.DisplayName.compareToIgnoreCase(b.DisplayName));
		List list = new List();
		list.Initialize();
		for (fgContact o : found)
			list.Add(o);
		return list;
	}
}
