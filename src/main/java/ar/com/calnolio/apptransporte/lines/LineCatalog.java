/*
 * Builds an ordered in-memory catalog of bus lines, each a Line holding a title and a list of Stop
 * entries that pair a display name with a raw resource id and a tag string. The constructor fills
 * the list through buildLines, so lineCount and getLine work on that data as soon as an instance
 * exists. Positions in the list follow insertion order, not line numbers. The list is a public,
 * mutable field, so any holder of the catalog can add, remove or reorder entries after
 * construction.
 */
package ar.com.calnolio.apptransporte.lines;

import app.tucumantransporte.R;

import java.util.ArrayList;
import java.util.List;

public class LineCatalog {
	/**
	 * Index in this list is the insertion position in buildLines, so with the shown data index 0
	 * is "Linea 1", index 11 is "Linea 17" and index 34, the last of 35 entries, is "Línea El
	 * Provincial".
	 */
	public List<Line> lines = new ArrayList<Line>();
	
	/**
	 * Each new catalog builds its own fresh copy of every Line and Stop, so separate instances
	 * share no objects.
	 */
	public LineCatalog() {
		buildLines();
	}
	
	/**
	 * Returns 35 with the shown data unless a caller has changed the public list since
	 * construction.
	 */
	public int lineCount() { 
		return lines.size();
	}
	
	/**
	 * Positional lookup straight into the ArrayList, so an index below 0 or at or above
	 * lineCount() throws IndexOutOfBoundsException instead of returning null.
	 */
	public Line getLine(int index) {
		return lines.get(index);
	}
	
	/**
	 * Appends to the list rather than replacing it, so a second call on the same instance would
	 * add every line again; the constructor is its only caller here.
	 */
	private void buildLines() {
		
		// LINEA 1
		List<Stop> groups1 = new ArrayList<Stop>();
		// The three-argument Stop constructor takes the display name first, the raw resource id
		// second and the tag third, and leaves routeId at 0 and group at null.
		groups1.add(new Stop("Mitre", R.raw.l_7e29efc9d9, "01mitre"));
		groups1.add(new Stop("Salta", R.raw.l_f9a7a6fa4a, "01salta"));
		// Each block creates its own stop list and passes it to the Line, so stops from one line
		// never end up in another line's list.
		lines.add(new Line("Linea 1", groups1));

		// LINEA 3
		List<Stop> groups3 = new ArrayList<Stop>();
		groups3.add(new Stop("Marcoz Paz x Piedras", R.raw.l_e744c5f09a, "03marcospaz"));
		groups3.add(new Stop("San Lorenzo x Lavalle", R.raw.l_81735b52cc, "03sanlorenzo"));
		lines.add(new Line("Linea 3", groups3));
		
		// LINEA 4
		List<Stop> groups4 = new ArrayList<Stop>();
		groups4.add(new Stop("Colombres", R.raw.l_094bc519c3, "4colombres"));
		groups4.add(new Stop("Mercofrut", R.raw.l_44c7af33af, "4mercofrut"));
		lines.add(new Line("Linea 4", groups4));
		
		// LINEA 5
		List<Stop> groups5 = new ArrayList<Stop>();
		groups5.add(new Stop("25 de mayo", R.raw.l_9284b68266, "0525demayo"));
		groups5.add(new Stop("Agrimensor", R.raw.l_6198fc5c23, "05agrimensor"));
		groups5.add(new Stop("Balcarce", R.raw.l_15191354ea, "05balcarce"));
		groups5.add(new Stop("Oeste por Santiago", R.raw.l_a675ea1065, "05oeste"));
		groups5.add(new Stop("SEOC - El molino", R.raw.l_709ee25014, "05seoc"));
		lines.add(new Line("Linea 5", groups5));
				
		// LINEA 6
		List<Stop> groups6 = new ArrayList<Stop>();
		// All three Linea 6 entries carry the same tag "06", so within this catalog a tag does not
		// tell these stops apart; only the name and resource id differ.
		groups6.add(new Stop("Crisóstomo Álvarez - Cangallo - Bº San Alberto", R.raw.l_627c0f7816, "06"));
		groups6.add(new Stop("San José - San Felipe (por Cangallo)", R.raw.l_00ff1fa9cf, "06"));
		groups6.add(new Stop("San José - San Felipe (por Democracia)", R.raw.l_547de13e05, "06"));
		lines.add(new Line("Linea 6", groups6));
		
		// LINEA 7
		List<Stop> groups7 = new ArrayList<Stop>();
		groups7.add(new Stop("Bº O Connors - Grúa (por Colombia)", R.raw.l_60beb50c0f, "07oconnors"));
		groups7.add(new Stop("Villa Mariano Moreno - AGET", R.raw.l_248e756296, "07villamarianomoreno"));
		lines.add(new Line("Linea 7", groups7));
		
		// LINEA 8
		List<Stop> groups8 = new ArrayList<Stop>();
		groups8.add(new Stop("El Bosque - Lola Mora", R.raw.l_b02d8e1bba, "08kennedy"));
		groups8.add(new Stop("Vº Muñecas - Bº Kennedy", R.raw.l_a477d270d0, "08lolamora"));
		lines.add(new Line("Linea 8", groups8));
		
		// LINEA 9
		List<Stop> groups9 = new ArrayList<Stop>();
		groups9.add(new Stop("Bulnes", R.raw.l_c1de348146, "09bulnes"));
		groups9.add(new Stop("Viamonte", R.raw.l_8c88763d80, "09viamonte"));
		lines.add(new Line("Linea 9", groups9));
		
		// LINEA 10
		List<Stop> groups10 = new ArrayList<Stop>();
		groups10.add(new Stop("Los Plátanos - San Cayetano", R.raw.l_76233852c4, "10sancayetano"));
		groups10.add(new Stop("Los Plátanos - Va. Amalia", R.raw.l_59b4d8f2ce, "10villaamalia"));
		lines.add(new Line("Linea 10", groups10));
				
		// LINEA 11
		List<Stop> groups11 = new ArrayList<Stop>();	
		groups11.add(new Stop("11 de Marzo", R.raw.l_1b3ba29af9, "11marzo"));
		groups11.add(new Stop("Villa Angelina", R.raw.l_94f811ef7d, "11angelina"));
		lines.add(new Line("Linea 11", groups11));
		
		// LINEA 12
		List<Stop> groups12 = new ArrayList<Stop>();
		groups12.add(new Stop("Bº Municipal", R.raw.l_e7a62e72ce, "12municipal"));
		groups12.add(new Stop("Bº SMATA", R.raw.l_a60f410fd4, "12smata"));
		lines.add(new Line("Linea 12", groups12));
		
		// LINEA 17
		List<Stop> groups17 = new ArrayList<Stop>();
		groups17.add(new Stop("Alem - Universidad (Verde)", R.raw.l_04780bc05d, "17alem"));
		groups17.add(new Stop("Los Chañaritos", R.raw.l_2b2840a508,"17chanaritos" ));
		groups17.add(new Stop("Roca - Universidad (Rojo)", R.raw.l_bc5b7cba3e, "17roca"));
		groups17.add(new Stop("Terán - Roca (Naranja)", R.raw.l_f3aee92ac7, "17teranroca"));
		groups17.add(new Stop("Terán - San Lorenzo (Azul)", R.raw.l_8f6e32062b, "17teransanlorenzo"));
		lines.add(new Line("Linea 17", groups17));
		
		// LINEA 18
		List<Stop> groups18 = new ArrayList<Stop>();
		groups18.add(new Stop("Sentido Antihorario", R.raw.l_5c405f0904, "18antihorario"));
		groups18.add(new Stop("Sentido Horario", R.raw.l_b5dd1cf4cc, "18horario"));
		lines.add(new Line("Linea 18", groups18));
		
		// LINEA 19
		List<Stop> groups19 = new ArrayList<Stop>();
		groups19.add(new Stop("Sentido Antihorario", R.raw.l_acc2956ef9, "19antihorario"));
		groups19.add(new Stop("Sentido Horario", R.raw.l_83f220e4ef, "19horario"));
		lines.add(new Line("Linea 19", groups19));
		
		// LINEA 100
		List<Stop> groups100 = new ArrayList<Stop>();
		
		// Entries inside a line are added in this written order, and that order is the order a
		// consumer reading the list sees them in.
		groups100.add(new Stop("General Paz - Santiago (Rojo)", R.raw.l_41899343d0, "100gralpaz"));
		groups100.add(new Stop("Nicolas Avellaneda - Sta Fe - San Lorenzo", R.raw.l_bc372d8587, "100avellaneda"));
		groups100.add(new Stop("San Pablo - Villa Carmela", R.raw.l_7aeae84b2a, "100sanpablo"));
		groups100.add(new Stop("Santa Fe - San Lorenzo (Verde)", R.raw.l_b4fe4bbfd0, "100stafe"));
		lines.add(new Line("Linea 100", groups100));
		
		// LINEA 101
		List<Stop> groups101 = new ArrayList<Stop>();
		groups101.add(new Stop("Lomas de Tafi I", R.raw.l_f95f658450, "101lomas1"));
		groups101.add(new Stop("Lomas de Tafi II", R.raw.l_3b514efd28, "101lomas2"));
		
		groups101.add(new Stop("Los Pocitos (Amarillo)", R.raw.l_edad0a40c2, "101lospocitos"));
		groups101.add(new Stop("V. Mariano Moreno - Mitre - El Grafico (Blanco)", R.raw.l_6eb075c9ef, "101mitre"));
		groups101.add(new Stop("V. Mariano Moreno - Salta - SOEME (Azul)", R.raw.l_7ffac1e53b, "101soeme"));
		lines.add(new Line("Linea 101", groups101));

		// LINEA 102
		List<Stop> groups102 = new ArrayList<Stop>();
		groups102.add(new Stop("Barrio Los Pinos", R.raw.l_dd3527a454, "102lospinos"));
		groups102.add(new Stop("La Rinconada- Banda del Rio Sali", R.raw.l_dad04fff27, "102rinconada"));
		groups102.add(new Stop("Pie del Cerro", R.raw.l_34cdfd6440, "102piedelcerro"));
		lines.add(new Line("Linea 102", groups102));
		
		// LINEA 103
		List<Stop> groups103 = new ArrayList<Stop>();
		// Single-stop lines reuse the line title as the stop name, so such a Line and its only
		// Stop show the same text.
		groups103.add(new Stop("Linea 103", R.raw.l_0104a707c0, "103"));
		lines.add(new Line("Linea 103", groups103));
		
		// LINEA 105
		List<Stop> groups105 = new ArrayList<Stop>();
		groups105.add(new Stop("Linea 105", R.raw.l_f3cb916e38, "105"));
		lines.add(new Line("Linea 105", groups105));
		
		// LINEA 106
		List<Stop> groups106 = new ArrayList<Stop>();
		groups106.add(new Stop("Linea 106", R.raw.l_3add151eac, "106"));
		lines.add(new Line("Linea 106", groups106));
		
		// LINEA 107
		List<Stop> groups107 = new ArrayList<Stop>();
		groups107.add(new Stop("Linea 107", R.raw.l_2da58295d9, "107"));
		lines.add(new Line("Linea 107", groups107));

		// LINEA 109
		List<Stop> groups109 = new ArrayList<Stop>();
		groups109.add(new Stop("Linea 109", R.raw.l_b939b0fd8d, "109"));
		lines.add(new Line("Linea 109", groups109));
		
		// LINEA 110
		List<Stop> groups110 = new ArrayList<Stop>();
		groups110.add(new Stop("Linea 110", R.raw.l_021cb6e710, "110"));
		lines.add(new Line("Linea 110", groups110));
		
		// LINEA 118
		List<Stop> groups118 = new ArrayList<Stop>();
		groups118.add(new Stop("200 Viviendas", R.raw.l_2c2e2fe4a4, "118200viviendas"));
		groups118.add(new Stop("Barrio APUNT", R.raw.l_0b81588419, "118apunt"));
		groups118.add(new Stop("La Rinconada", R.raw.l_7a3c895fbe, "118rinconada"));
		groups118.add(new Stop("Paraíso", R.raw.l_a794ab1764, "118paraiso"));
		groups118.add(new Stop("Pie del Cerro", R.raw.l_af08372b4a, "118piedelcerro"));
		groups118.add(new Stop("San Javier", R.raw.l_10c171e6b2, "118sanjavier"));
		groups118.add(new Stop("Zona sur - Barrio Los Pinos", R.raw.l_92513130ff, "118lospinos"));
		lines.add(new Line("Linea 118", groups118));

		// LINEA 121
		List<Stop> groups121 = new ArrayList<Stop>();
		// The tag here carries a suffix after the number, unlike the plain "103" to "110" style
		// tags above, so tags do not follow one fixed pattern.
		groups121.add(new Stop("Linea 121", R.raw.l_926627115c, "121cascourbano"));
		lines.add(new Line("Linea 121", groups121));
				
		// LINEA 122
		List<Stop> groups122 = new ArrayList<Stop>();
		groups122.add(new Stop("Alderete - El Talar", R.raw.l_d91c3d7be9, "122eltalar"));
		groups122.add(new Stop("Alderete - La Ciénaga", R.raw.l_cf99342094, "122cienaga"));
		groups122.add(new Stop("Alderete - Los Gutierrez", R.raw.l_a94edb7ca4, "122gutierrez"));
		groups122.add(new Stop("Barrio Independencia - Rincon del Este", R.raw.l_081e241cfa, "122independencia"));
		lines.add(new Line("Linea 122", groups122));
		
		// LINEA 123
		List<Stop> groups123 = new ArrayList<Stop>();
		groups123.add(new Stop("El Pacará", R.raw.l_8fa3fe371d, "123pacara"));
		groups123.add(new Stop("Lastenia", R.raw.l_c80933e62b, "123lastenia"));
		groups123.add(new Stop("Villa Lastenia", R.raw.l_7f85a1c020, "123villalastenia"));
		lines.add(new Line("Linea 123", groups123));
				
		// LINEA 124
		List<Stop> groups124 = new ArrayList<Stop>();
		groups124.add(new Stop("Los Gutiérrez \u2010 Alderete por Autopista", R.raw.l_e588b4a771, "124autopista"));
		groups124.add(new Stop("Los Gutiérrez (Bº Santa Ines) \u2013 Bº Independencia", R.raw.l_8ade810300, "124barrio"));
		lines.add(new Line("Linea 124", groups124));

		// LINEA 125
		List<Stop> groups125 = new ArrayList<Stop>();
		groups125.add(new Stop("Linea 125", R.raw.l_771c73f0d4, "125"));
		lines.add(new Line("Linea 125", groups125));

		// LINEA 129
		List<Stop> groups129 = new ArrayList<Stop>();
		groups129.add(new Stop("Linea 129", R.raw.l_3f68092656, "129flechabus"));
		lines.add(new Line("Linea 129", groups129));
		
		// LINEA 130
		List<Stop> groups130 = new ArrayList<Stop>();
		groups130.add(new Stop("Tafi Viejo - San Jose", R.raw.l_2a8045c575, "130sanjose"));
		groups130.add(new Stop("Tafi Viejo x Ruta 9", R.raw.l_a49f4251e2, "130ruta9"));
		lines.add(new Line("Linea 130", groups130));
		
		// LINEA 131
		List<Stop> groups131 = new ArrayList<Stop>();
		groups131.add(new Stop("Karamaneff", R.raw.l_afc4455a83, "131karamaneff"));
		groups131.add(new Stop("Lomas de Tafi", R.raw.l_47823a14f7, "131lomas"));
		groups131.add(new Stop("Tafi Viejo por Diagonal", R.raw.l_1f160c6843, "131diagonal"));
		lines.add(new Line("Linea 131", groups131));
		
		// LINEA 141
		List<Stop> groups141 = new ArrayList<Stop>();
		groups141.add(new Stop("Bº Policial IV", R.raw.l_5fa47b61b7, "141policialiv"));
		groups141.add(new Stop("Los Aguirre", R.raw.l_e131eed6b3, "141losaguirre"));
		lines.add(new Line("Linea 141", groups141));
		
		// LINEA 142
		List<Stop> groups142 = new ArrayList<Stop>();
		groups142.add(new Stop("Linea 142", R.raw.l_b9da8b83cc, "142"));
		lines.add(new Line("Linea 142", groups142));

		// LINEA EL PROVINCIAL
		List<Stop> groupsProv = new ArrayList<Stop>();
		// The last block's tags start with a word instead of a number and its title uses the
		// accented "Línea", so it does not fit the "Linea N" pattern of the other 34 titles.
		groupsProv.add(new Stop("Lules x Ruta 301", R.raw.l_3debfbc254, "provinciallules"));
		groupsProv.add(new Stop("San Pablo por La Rinconada", R.raw.l_2f1c369b8a, "provincialsanpablo"));
		lines.add(new Line("Línea El Provincial", groupsProv));
		
		
		
	}
}
