/*
 * Stores user-added radio stations as lines in a private app file and builds the station table
 * shown on the radios screen. Each line holds a name, a location and a stream URL joined by the
 * literal text "<separator>", and the name acts as the key. addRadio and deleteExistingData read
 * the whole file through loadStoredData, rebuild the text in memory and then rewrite the file from
 * scratch. loadStoredRadioStations parses the same lines into RadioListElement objects.
 * createRadioListForRadioScreen puts those ahead of a fixed built-in station list and hands
 * everything to RadioList.
 */
package com.jalretor.de.francia.jair;

import android.content.Context;
import android.widget.TableLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class DataManager 
{
	/**
	 * File name inside the app's private storage, used with openFileInput and openFileOutput, so
	 * it is a bare name rather than a path.
	 */
	private String fileName;
	/**
	 * Used both for file access and as the context given to every RadioListElement built here.
	 */
	private Context context;
	
	public DataManager(Context context, String fileName)
	{
		this.context = context;
		this.fileName = fileName;
	}
	
	/**
	 * Adds or replaces the entry named radioListName and returns nothing, so a failed write is not
	 * reported. When the file does not exist yet, loadStoredData gives null. The first addRadio
	 * call then opens, and so creates, an empty file before failing on the null list and returning
	 * false. The second load reads that empty file as an empty list, and the second addRadio
	 * writes the single new entry. When the file already exists, only the second pair of calls
	 * runs.
	 */
	public void addNewRadio(String radioListName, String location, String URL) 
	{
		ArrayList<String> inputData;
		
		if(loadStoredData() == null)
		{
			inputData = loadStoredData();
			addRadio(radioListName, location, URL, inputData);
		}

		inputData = loadStoredData();
		addRadio(radioListName, location, URL, inputData);
	}
	
	/**
	 * Rebuilds the file as oldLines minus every line whose name equals radioListName, with the new
	 * entry as the last line. Example: with oldLines "A<separator>x<separator>u1" and
	 * "B<separator>y<separator>u2", addRadio("A", "z", "u3", ...) writes
	 * "B<separator>y<separator>u2\nA<separator>z<separator>u3". An edited entry therefore moves to
	 * the end. Returns false on any exception, including a null oldLines.
	 */
	public boolean addRadio(String radioListName, String location, String URL, ArrayList<String> oldLines)
	{
		// MODE_PRIVATE truncates the file when it is opened. From here on, the previous
		// contents exist only in oldLines, and an exception after this point leaves the file
		// empty or partly written. The stream is closed either way.
		try (FileOutputStream fOut = context.openFileOutput(fileName, Context.MODE_PRIVATE))
		{
			String separator = "<separator>";
			String oldText = "";

			for(String line : oldLines)
			{
				// split takes a regular expression, but "<separator>" holds no special characters,
				// so it matches literally. Element 0 is the whole line when the separator is
				// absent.
				String storedName = line.split(separator)[0];
				
				// Every line with this name is dropped, so after the rewrite the name appears
				// exactly once, as the new entry.
				if(storedName.equals(radioListName.toString()))
				{
					System.out.println("Egyezik");
				}
				else
				{
					oldText += line + "\n";
				}
			}

			// The new entry is written last and without "\n", the same format deleteExistingData
			// keeps, where only the final line lacks a terminator.
			oldText += radioListName + separator + location + separator + URL;

			fOut.write(oldText.getBytes());
			
			return true;
		}
		catch (Exception e) 
		{
			
			e.getMessage();
			return false;
		}
	}
	
	/**
	 * Removes every entry whose name equals radioListName and rewrites the file. Returns false on any
	 * exception, including when loadStoredData gave null.
	 */
	public boolean deleteExistingData(String radioListName)
	{
		
		try
		{
			// Loading must come before openFileOutput, because MODE_PRIVATE truncates the file on
			// opening and a later read would find it empty.
			ArrayList<String> oldLines = loadStoredData();
			
			String separator = "<separator>";
			String oldText = "";
			FileOutputStream fOut = context.openFileOutput(fileName, Context.MODE_PRIVATE);
	
			for(int i = 0; i < oldLines.size(); i++)
			{
				String storedName = oldLines.get(i).split(separator)[0];
				
				
				// Kept lines get "\n" except for the last line of the list. If the removed entry
				// is the last line, the kept line before it still carries its "\n". Example:
				// deleting C from A, B, C writes "A\nB\n", while deleting B writes "A\nC".
				if((!storedName.equals(radioListName)) && ((i < oldLines.size() - 1)))
				{
					oldText += oldLines.get(i) + "\n";
				}
				else if(!(storedName.equals(radioListName)) && (i == oldLines.size() - 1))
				{
					oldText += oldLines.get(i);
				}
			}
	
			fOut.write(oldText.getBytes());
			fOut.close();
			
			return true;
		}
		catch(Exception e)
		{
			e.getMessage();
			
			return false;
		}
	}
	
	/**
	 * Reads every line of the file into a new list, with line terminators stripped by readLine.
	 * Returns an empty list for an empty file and null on any exception, such as when the file has
	 * not been created yet, so callers must check for null before iterating.
	 */
	public ArrayList<String> loadStoredData()
	{
		ArrayList<String> storedLines = new ArrayList<String>();
		
		try 
		{
			BufferedReader br = new BufferedReader(new InputStreamReader(context.openFileInput(fileName)));
	
			String line = "";
			
			while ((line = br.readLine()) != null) 
			{
				storedLines.add(line);
			}
	
			br.close();
			
			return storedLines;
		}
		catch (Exception e)
		{
			e.getMessage();
			
			return null;
		}
	}
	
	/**
	 * Appends the stored entries to radioList, which is not cleared, and replaces the contents of
	 * userRadios with their names. A malformed line stops loading there, and entries read before
	 * it stay added. The file is closed either way.
	 */
	public void loadStoredRadioStations(ArrayList<RadioListElement> radioList, ArrayList<String> userRadios)
	{
		try (BufferedReader br = new BufferedReader(new InputStreamReader(context.openFileInput(fileName))))
		{
			String line = "";
			// Cleared only after the file has opened, so if openFileInput fails, userRadios keeps
			// its previous contents.
			userRadios.clear();
			
			while ((line = br.readLine()) != null) 
			{
				// split drops trailing empty strings. A line with an empty URL therefore yields
				// fewer than three parts, and reading data[2] throws and ends loading at that
				// line.
				String[] data = line.split("<separator>");
				System.out.println(line);
				
				userRadios.add(data[0]);
				radioList.add(new RadioListElement(context, data[0], data[1], data[2], true));
			}
		}	
		catch(Exception e)
		{
			e.getMessage();
		}
	}
	
	/**
	 * Fills UIRadioList with the user's stored stations first and the built-in ones after them. As
	 * a side effect, it refreshes userRadios with the stored names.
	 */
	public void createRadioListForRadioScreen(TableLayout UIRadioList, ArrayList<String> userRadios, TextView radioListName, TextView radioListLocation)
	{
		ArrayList<RadioListElement> radioArray = new ArrayList<RadioListElement>();
		
		
		// Loads through the instance that MainActivity.getDataManager returns, not through this
		// one, so the stored entries come from that instance's file.
		MainActivity.getDataManager().loadStoredRadioStations(radioArray, userRadios);
		
		// Built-in stations, each with an empty location and the four-argument constructor. They
		// are never written to the file, so deleteExistingData cannot remove them, and their names
		// do not go into userRadios.
		radioArray.add(new RadioListElement(context, "NRJ Hits", "", "http://185.52.127.159/fr/30043/aac_64.mp3?origine=tune-in-radio3"));
		radioArray.add(new RadioListElement(context, "Cherie FM At Work", "", "http://185.52.127.170/fr/30215/aac_64.mp3?origine=tune-in-radio3"));
		radioArray.add(new RadioListElement(context, "Nostalgie Slow", "", "http://185.52.127.162/fr/30609/aac_64.mp3?origine=tune-in-radio3"));
		radioArray.add(new RadioListElement(context, "Evasion FM", "", "http://stream.evasionfm.com/stream.mp3"));
		radioArray.add(new RadioListElement(context, "Cherie FM Zen", "", "http://185.52.127.159/fr/30203/aac_64.mp3"));
		radioArray.add(new RadioListElement(context, "Cherie FM Love Songs", "", "http://185.52.127.162/fr/30207/aac_64.mp3?origine=tune-in-radio3"));
		radioArray.add(new RadioListElement(context, "Cherie FM Frenchy", "", "http://185.52.127.170/fr/30213/aac_64.mp3?origine=tune-in-radio3"));
		radioArray.add(new RadioListElement(context, "NRJ Lounge", "", "http://185.52.127.162/fr/30049/aac_64.mp3?origine=tune-in-radio3"));
		radioArray.add(new RadioListElement(context, "NRJ At Work", "", "http://185.52.127.170/fr/30287/mp3_128.mp3?origine=tune-in-radio3"));
		radioArray.add(new RadioListElement(context, "NRJ Dance", "", "http://185.52.127.162/fr/30013/aac_64.mp3?origine=tune-in-radio3"));
		radioArray.add(new RadioListElement(context, "Nostalgie Classiques 80s", "", "http://185.52.127.159/fr/30605/aac_64.mp3?origine=tune-in-radio3"));
		radioArray.add(new RadioListElement(context, "NRJ Rap", "", "http://185.52.127.162/fr/30059/aac_64.mp3?origine=tune-in-radio3"));
		radioArray.add(new RadioListElement(context, "NRJ RnB", "", "http://185.52.127.170/fr/30011/mp3_128.mp3?origine=tune-in-radio3"));
		radioArray.add(new RadioListElement(context, "Nostalgie Disco", "", "http://185.52.127.170/fr/30617/aac_64.mp3?origine=tune-in-radio3"));
		radioArray.add(new RadioListElement(context, "NRJ French", "", "http://185.52.127.159/fr/30037/mp3_128.mp3"));
		radioArray.add(new RadioListElement(context, "NRJ Pop", "", "http://185.52.127.159/fr/30053/aac_64.mp3?origine=tune-in-radio3"));
		radioArray.add(new RadioListElement(context, "RFM", "", "http://rfm-live-aac-64.scdn.arkena.com/rfm.aac"));
		radioArray.add(new RadioListElement(context, "Nostalgie Rock Legend", "", "http://185.52.127.155/fr/30601/mp3_128.mp3?origine=tune-in-radio3"));
		radioArray.add(new RadioListElement(context, "Cherie FM Golds", "", "http://185.52.127.163/fr/30201/aac_64.mp3?type=.flv"));
		radioArray.add(new RadioListElement(context, "Virgin Radio", "", "http://mp3lg3.scdn.arkena.com/10490/virginradio.mp3"));
		radioArray.add(new RadioListElement(context, "Nostalgie 100 Legendes", "", "http://185.52.127.159/fr/55196/aac_64.mp3?origine=tune-in-radio3"));
		radioArray.add(new RadioListElement(context, "Hot Radio Grenoble", "", "http://st8.hotradio.fr/12"));
		radioArray.add(new RadioListElement(context, "Nostalgie Chansons Francaises", "", "http://185.52.127.172/fr/30611/aac_64.mp3?origine=tune-in-radio3"));
		radioArray.add(new RadioListElement(context, "Radio Classique", "", "http://radioclassique.ice.infomaniak.ch/radioclassique-high.mp3"));
		radioArray.add(new RadioListElement(context, "Hit West", "", "http://broadcast.infomaniak.ch/hitwest-high.mp3"));
		radioArray.add(new RadioListElement(context, "NRJ Rock", "", "http://185.52.127.131/fr/30055/aac_64.mp3?origine=tune-in-radio3"));
		radioArray.add(new RadioListElement(context, "Radio Orient", "", "http://185.52.127.162/fr/31079/aac_64.mp3?origine=tune-in-radio3"));		
		radioArray.add(new RadioListElement(context, "Nostalgie Soul Party", "", "http://nostalgiepremium.ice.infomaniak.ch/nostalgiepremium-128.mp3"));
		radioArray.add(new RadioListElement(context, "Cherie FM", "", "http://185.52.127.163/fr/30201/mp3_128.mp3?origine=tune-in-radio"));
		radioArray.add(new RadioListElement(context, "Champagne FM", "", "http://champagnefm.ice.infomaniak.ch/champagnefm-128-marne.mp3"));		
		radioArray.add(new RadioListElement(context, "Radio Courtoisie", "", "http://radiocourtoisie.nex-informatique.com/;stream.nsv/"));
		radioArray.add(new RadioListElement(context, "Frequence Plus", "", "http://freqplus.ice.infomaniak.ch/freqplus-high.aac"));
		radioArray.add(new RadioListElement(context, "Radio Mon Pa\u00efs", "", "http://serveur3.wanastream.com:16300/;"));
		radioArray.add(new RadioListElement(context, "RFI Musique", "", "http://live02.rfi.fr/rfimusiquemonde-64k.mp3"));
		radioArray.add(new RadioListElement(context, "LOR FM", "", "http://lorfm.ice.infomaniak.ch/lorfm-128.mp3"));
		radioArray.add(new RadioListElement(context, "Nostalgie 70s", "", "http://nostalgie70.ice.infomaniak.ch/nostalgie70-128.mp3"));
		radioArray.add(new RadioListElement(context, "Radio Scoop", "", "http://radioscoopbourg-en-bresse.ice.infomaniak.ch/radioscoop-bourg-128.mp3"));
		radioArray.add(new RadioListElement(context, "NRJ Nouveautes", "", "http://185.52.127.162/fr/30023/aac_64.mp3?origine=tune-in-radio3"));
		radioArray.add(new RadioListElement(context, "Radio MTI", "", "http://radiomti.ice.infomaniak.ch/radiomti.mp3"));
		radioArray.add(new RadioListElement(context, "Radio RDL", "", "http://radiobruaysis.ice.infomaniak.ch/radiobruaysis-128.mp3"));
		radioArray.add(new RadioListElement(context, "RFM Party 80", "", "http://rfm-live-mp3-128.scdn.arkena.com/rfm.mp3"));
		radioArray.add(new RadioListElement(context, "NRJ Clubbin", "", "http://185.52.127.170/fr/30017/aac_64.mp3?origine=tune-in-radio3"));
		radioArray.add(new RadioListElement(context, "RFI Monde", "", "http://live02.rfi.fr/rfimonde-64.mp3"));
		radioArray.add(new RadioListElement(context, "Cherie FM Cinema", "", "http://185.52.127.173/fr/30201/aac_64.mp3?type=.flv"));
		radioArray.add(new RadioListElement(context, "NRJ", "", "http://185.52.127.168/fr/30001/mp3_128.mp3?origine=fluxradios"));
		radioArray.add(new RadioListElement(context, "Rire et Chansons", "", "http://185.52.127.168/fr/30401/aac_64.mp3?type=.flv"));
		radioArray.add(new RadioListElement(context, "Oceane FM", "", "http://oceanefm.ice.infomaniak.ch/oceanefm-128.mp3"));
		radioArray.add(new RadioListElement(context, "RFM Night Fever", "", "http://audio.scdn.arkena.com/9134/lag_101525.mp3"));
		radioArray.add(new RadioListElement(context, "Radio Totem", "", "http://aratotem.ice.infomaniak.ch/aveyron.mp3"));
		radioArray.add(new RadioListElement(context, "Lyon 1ere", "", "http://lyon1ere.ice.infomaniak.ch/lyon1ere-high.mp3?origine=tune-in-radio3"));
		radioArray.add(new RadioListElement(context, "Radio Melodie", "", "http://str0.creacast.com/melodie"));
		radioArray.add(new RadioListElement(context, "Impact FM", "", "http://broadcast.infomaniak.net/impactfm-128.mp3"));
		radioArray.add(new RadioListElement(context, "MFM", "", "http://mfm.ice.infomaniak.ch/mfm-128"));
		radioArray.add(new RadioListElement(context, "100% Radio", "", "http://streaming.radionomy.com/100-Pour-Cent-France"));
		radioArray.add(new RadioListElement(context, "Radio 6", "", "http://radio6-calais.ice.infomaniak.ch/radio6-calais-128.mp3"));
		radioArray.add(new RadioListElement(context, "ARL", "", "http://arlaquitaineradiolive.ice.infomaniak.ch/arlaquitaineradiolive-128.mp3"));
		radioArray.add(new RadioListElement(context, "Radio Scoop 89.2", "", "http://radioscoopbourg-en-bresse.ice.infomaniak.ch/radioscoop-bourg-128.mp3"));
		radioArray.add(new RadioListElement(context, "RMC", "", "http://chai5she.cdn.dvmr.fr/rmcinfo"));
		radioArray.add(new RadioListElement(context, "Cocktail FM", "", "http://91.121.62.121:7450/"));
		radioArray.add(new RadioListElement(context, "Frequence Grands Lacs", "", "http://str31.creacast.com/fgl"));
		radioArray.add(new RadioListElement(context, "RFM", "", "http://19553.live.streamtheworld.com/RFMAAC"));
		radioArray.add(new RadioListElement(context, "Europe 1", "", "http://audio.scdn.arkena.com/12541/europe1_64.mp3"));
		radioArray.add(new RadioListElement(context, "RTF 95.4", "", "http://live140.impek.com:9962"));
		radioArray.add(new RadioListElement(context, "Collines FM", "", "http://collineslaradio.bcast.infomaniak.ch/collineslaradio-128.mp3?1460661631527.mp3"));
		radioArray.add(new RadioListElement(context, "Radio Mont-Blanc", "", "http://radiomontblanc2.ice.infomaniak.ch/radiomontblanc2-128.mp3"));
		radioArray.add(new RadioListElement(context, "Magnum La Radio", "", "http://str0.creacast.com/magnum"));
		radioArray.add(new RadioListElement(context, "Montagne FM", "", "http://montagnefm.ice.infomaniak.ch/montagnefm-96.mp3"));
		radioArray.add(new RadioListElement(context, "Ouest FM", "", "http://srv2.streaming-ingenierie.fr:8162"));
		radioArray.add(new RadioListElement(context, "Radio Maritima", "", "http://radiomaritima.streamakaci.com/radiomaritima.mp3"));
		radioArray.add(new RadioListElement(context, "France Bleu Tourraine", "", "http://chai5she.cdn.dvmr.fr/fbtouraine-midfi.mp3"));
		
		// Clearing first means rows from an earlier call are gone before the merged list is handed
		// to RadioList.
		UIRadioList.removeAllViews();
		
		RadioList radioList = new RadioList(context, radioArray, UIRadioList);
		radioList.addRadioStations(radioListName, radioListLocation);
	}
}
