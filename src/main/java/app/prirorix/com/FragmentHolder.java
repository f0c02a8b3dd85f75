/*
 * Holds one final NewsReadingFragment reference, set once by the constructor.
 */
package app.prirorix.com;

final class FragmentHolder 
	{
		final NewsReadingFragment fragment;
		
		FragmentHolder (final NewsReadingFragment fragment)
		{
			this.fragment = fragment;
		}
	
	}
