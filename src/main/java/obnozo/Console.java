package obnozo;

/*
 * Classe utilizzata per lo stampaggio di elementi in console
 */
public class Console
{
	/*
	 * Variabile per attivare o disattivare la console
	 */
	private static final boolean CONSOLE_ATTIVA = false;
	
	/**
	 * Takes zero or more strings; the body writes nothing.
	 */
	public static void print(String ... da_stampare)
	{
	}
	
	public static void println(String ... da_stampare)
	{
	}
}
