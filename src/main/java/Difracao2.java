/*
 * Animates X-ray diffraction by two atomic planes as a Processing sketch, stepping through a
 * Bragg's law lesson in a constructive case (Máximos) and a destructive case (Mínimos), plus text
 * screens for introduction, references, credits and Processing. setup loads fonts and images once,
 * and draw then rebuilds each frame from shared fields. Each ray is a sine polyline whose visible
 * part grows with time, measured by millis() against stored timestamps. Flags fix the order: the
 * start click stamps t0, the incident waves reveal toward the atoms, their arrival starts the
 * diffracted waves, and Continuar clicks move through three text pages while a stage counter turns
 * one wavelength at a time red and labels the running count. mousePressed tests clicks against
 * boxes that mirror the drawn icons, and on a mode change or restart it resets every timer and
 * flag.
 */
import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PImage;

/**
 * All state lives in fields because Processing calls draw and mousePressed with no arguments, and
 * each frame is rebuilt from these fields.
 */
public class Difracao2 extends PApplet {

	PFont fonte1, fonte2, fonte3, fonte4, fonte5, fonte6, fonte7;
	PImage atomo, start, forw, lambda, theta, ret, constr, destr, bragg,back;
	/**
	 * The timestamps come from millis(), and 0 means not yet stamped, which is why every test
	 * pairs them with != 0.0f. t0 starts the incident reveal, t3 and t4 record when the lower and
	 * upper incident waves reach their atoms, t1 marks entry to page 1, t2 clocks the incident
	 * count and t6 the diffracted count. x_sin, y_sin, prevX and prevY are the pen that every wave
	 * polyline shares. amplitude 24 makes waves 24 px peak to peak.
	 */
	float mouse_x, mouse_y, t0 = 0.0f, time, t1 = 0.0f, t2 = 0.0f, t3 = 0.0f,
			t4 = 0.0f, t5 = 0.0f, t6 = 0.0f, t, x_sin, y_sin, amplitude = 24.0f,
			angle_sin, prevX, prevY, numOfWaves = 11.0f, amplitude2,
			numOfWaves2 = 18.0f, next = 0.0f;
	/**
	 * passe1 is the counting stage. In Máximos it climbs 0 to 5 during the incident count and 5 to
	 * 10 during the diffracted count; in Mínimos it climbs 0 to 4, then 4 to 8. interf is 1 for
	 * Máximos and 2 for Mínimos. window picks the screen: 0 animation, 1 intro, 2 references, 3
	 * credits, 4 Processing. sub_w picks the intro page, 1 to 3.
	 */
	int count, passe1 = 0, count2, interf = 1, window = 0, sub_w = 1;
	/**
	 * Nothing sets play back to false. passe2 and passe3 mark the lower and upper incident waves
	 * as fully revealed, passe4 and passe5 mark the lower and upper diffracted waves as fully
	 * drawn, and passe6 marks the click that opens page 2.
	 */
	boolean play = false, passe2 = false, passe3 = false, passe4 = false,
			passe5 = false, passe6 = false;

	/**
	 * Runs once before draw. Every hard-coded position and hit box in draw and mousePressed
	 * assumes this 800 by 600 canvas.
	 */
	public void setup() {
		size(800, 600);
		background(255);
		fonte1 = loadFont("Corbel-BoldItalic-36.vlw");
		fonte2 = loadFont("Corbel-30.vlw");
		fonte3 = loadFont("Corbel-Bold-20.vlw");
		fonte4 = loadFont("Calibri-20.vlw");
		fonte5 = loadFont("Calibri-16.vlw");
		fonte6 = loadFont("Calibri-14.vlw");
		fonte7 = loadFont("Calibri-12.vlw");
		atomo = loadImage("sphere.png");
		start = loadImage("play.png");
		forw = loadImage("forw.png");
		lambda = loadImage("lambda.png");
		theta = loadImage("theta.gif");
		ret = loadImage("return.png");
		constr = loadImage("const.png");
		destr = loadImage("dest.png");
		bragg = loadImage("bragg.png");
		back = loadImage("back.png");

	}

	/**
	 * Draws the title and mode buttons, then, inside a frame shifted up 50 px, the atoms, the
	 * incident waves and the current mode's stage logic, then the overlay for the current window.
	 * The animation code runs whichever window is open.
	 */
	public void draw() {
		background(255);
		textFont(fonte1);
		fill(0);
		smooth();
		// Read once per frame, so both incident reveal tests in a frame share one clock.
		time = millis();

		textAlign(CENTER);
		text("Difração de Raios-X", 400, 40);
		textFont(fonte2);
		text("Lei de Bragg", 400, 80);

		if (interf == 1) {
			fill(204, 0, 0);
			stroke(204, 0, 0);
		} else {
			fill(255, 121, 121);
			stroke(255, 121, 121);
		}

		// This is the Máximos button, and its box 290..390 by 110..135 is the one mousePressed
		// tests; Mínimos sits at 410..510.
		rect(290, 110, 100, 25);

		if (interf == 2) {
			fill(204, 0, 0);
			stroke(204, 0, 0);
		} else {
			fill(240, 94, 94);
			stroke(240, 94, 94);
		}

		rect(410, 110, 100, 25);
		fill(255);
		textFont(fonte3);
		text("Máximos", 290, 113, 100, 25);
		text("Mínimos", 410, 113, 100, 25);

		noFill();
		// The 32 px start icon is drawn outside the shifted frame, so it sits exactly on the
		// 430..462 by 515..547 box that mousePressed tests.
		if (!play) {
			image(start, 430, 515, 32, 32);
			fill(0);
			textFont(fonte2);
			text("Iniciar", 378, 540);
		}

		fill(0);
		pushMatrix();
		// Everything up to the matching popMatrix appears 50 px higher than its coordinates say.
		// For example, the Continuar icon placed at y 600 shows at 550, which matches the 550..582
		// click box in mousePressed.
		translate(0, -50);
		// Two rows of five atoms, 157.5 px apart, stand for two atomic planes 170 px apart. The
		// waves meet the middle atoms near x 385 to 415.
		image(atomo, 70, 300, 30, 30);
		image(atomo, 227.5f, 300, 30, 30);
		image(atomo, 385, 300, 30, 30);
		image(atomo, 542.5f, 300, 30, 30);
		image(atomo, 700, 300, 30, 30);

		image(atomo, 70, 470, 30, 30);
		image(atomo, 227.5f, 470, 30, 30);
		image(atomo, 385, 470, 30, 30);
		image(atomo, 542.5f, 470, 30, 30);
		image(atomo, 700, 470, 30, 30);

		smooth();

		// Stroke state carries through the loop. Starting with no stroke keeps segments hidden
		// until a reveal test switches it on, and each later segment inherits that stroke.
		if (!passe2) {
			noStroke();
		} else {
			stroke(255, 218, 5);
		}

		strokeWeight(2);

		pushMatrix();

		// The origin goes to the lower middle atom, raised by half the amplitude, and y is flipped
		// so positive angles turn counterclockwise on screen. The 36° turn then points the x axis
		// up and to the right; 36° is the complement of the 54° incidence the text gives.
		translate(400, 470 + amplitude / 2);
		scale(1, -1);
		rotate(radians(36));
		// Draws the lower incident wave as 605 one-pixel steps. Each sample is y =
		// sin(radians(count) × 13.75), since 11 / 0.8 = 13.75, mapped from -1..1 to -12..12. One
		// period is therefore 360 / 13.75 ≈ 26.18 samples, which is why the red groups below are
		// about 26 samples wide.
		for (count = 0; count < 605 && play && interf == 1; count++) {

			x_sin = count;
			angle_sin = radians(count);
			y_sin = sin(angle_sin * (numOfWaves / .8f));
			y_sin = map(y_sin, -1, 1, -amplitude / 2, +amplitude / 2);

			// Reveals from the far end toward the atom. The threshold is (12080 − elapsed) / 20,
			// so at elapsed 0 only sample 604 qualifies; the threshold drops one sample per 20 ms
			// until sample 0 qualifies at 12080 ms. At that point passe2 is set and t3 is stamped
			// to start the diffracted wave. Once one sample passes, every larger count passes too.
			if (count >= -1 * ((time - t0 - 12080) / 20)
					&& t0 != 0.0f && !passe2) {
				stroke(255, 218, 5);
				if (count == 0) {
					passe2 = true;
					if (t3 == 0.0f)
						t3 = millis();
				}
			}

			// Incident count: the groups 0..26, 27..52, 53..78 and 79..104 turn red one sample per
			// 50 ms, starting 3000, 6000, 9000 and 12000 ms after t2, and each waits until passe1
			// exceeds 0, 1, 2 or 3. t still holds the previous frame's reading. For example, at
			// 4500 ms, (4500 − 3000) / 50 = 30, so all of group one is red.
			if ((count <= (t - t2 - 3000) / 50) && (t2 != 0.0f)
					&& (count <= 26) && (passe1 > 0)) {
				stroke(255, 0, 0);

			}

			if ((count <= (t - t2 - 6000) / 50) && (t2 != 0.0f) && (count > 26)
					&& (count <= 52) && (passe1 > 1)) {
				stroke(255, 0, 0);
			}

			if ((count <= (t - t2 - 9000) / 50) && (t2 != 0.0f) && (count > 52)
					&& (count <= 78) && (passe1 > 2)) {
				stroke(255, 0, 0);
			}

			if ((count <= (t - t2 - 12000) / 50) && (t2 != 0.0f) && (count > 78)
					&& (count <= 104) && (passe1 > 3)) {
				stroke(255, 0, 0);
			}

			// On count 0 the pen is at the origin, so the first segment has zero length.
			line(prevX, prevY, x_sin, y_sin);

			// Restoring yellow after each segment keeps red on only the samples that passed a
			// count test.
			if (passe2) {
				stroke(255, 218, 5);
			}

			prevX = x_sin;
			prevY = y_sin;

		}

		// The pen must go back to the origin, or the next wave would begin with a segment from
		// this wave's last point.
		prevY = 0;
		prevX = 0;
		popMatrix();

	
		if (interf == 1) {
			// Ray numbers appear 1500 ms after t0; the primed labels for the diffracted rays
			// appear only after both incident waves have arrived.
			if (t - t0 >= 1500 && t0 != 0.0f) {
				text("1", 785, 66);
				text("2", 785, 180);
			}
			if (passe2 && passe3) {
				text("1'", 380, 270);
				text("2'", 376, 438);
			}
		} else {
			if (t - t0 >= 1500 && t0 != 0.0f) {
				text("3", 785, 178);
				text("4", 785, 332);
			}
			if (passe2 && passe3) {
				text("3'", 380, 273);
				text("4'", 376, 438);
			}
		}

		pushMatrix();

		// The upper incident wave is built the same way around the upper middle atom but is 500
		// samples long. That is 105 samples shorter than the lower wave, about 4.0 periods (105 /
		// 26.18), matching the four incident groups counted in red.
		translate(400, 300 + amplitude / 2);
		scale(1, -1);
		rotate(radians(36));

		if (!passe2) {
			noStroke();
		} else {
			stroke(255, 218, 5);
		}

		for (int i = 0; i < 500 && play && interf == 1; i++) {

			x_sin = i;
			angle_sin = radians(i);
			y_sin = sin(angle_sin * (numOfWaves / .8f));
			y_sin = map(y_sin, -1, 1, -amplitude / 2, +amplitude / 2);

			// The threshold (9980 − elapsed) / 20 starts at 499, so this wave finishes at 9980 ms,
			// before the lower one. passe3 and t4 are set then, so the upper diffracted wave
			// starts first.
			if (i >= -1 * ((time - t0 - 9980) / 20)
					&& t0 != 0.0f && !passe2) {
				stroke(255, 218, 5);
				if (i == 0) {
					passe3 = true;
					if (t4 == 0.0f)
						t4 = millis();
				}
			}

			line(prevX, prevY, x_sin, y_sin);

			prevX = x_sin;
			prevY = y_sin;

		}

		prevY = 0;
		prevX = 0;

		popMatrix();

		if (play && interf == 1) {

			// next is the text page: 0 describes the incident rays, 1 the incident count and 2 the
			// diffracted count. Each page's forward or restart icon appears only when the matching
			// click test in mousePressed would succeed, so an icon and its test must change
			// together.
			if (next == 0) {
				textFont(fonte5);
				text("O raios-X que incidem no cristal são paralelos e estão em fase. O ângulo de incidência é de 54°. O raio 1 incide no primeiro plano atômico do cristal, enquanto o raio 2 incide no segundo plano atômico. Dessa forma, o caminho percorrido pelos dois raios-X é diferente: o raio 2 percorre o trajeto mais longo. ",
						30, 530, 740, 100);

				if (passe4 && passe5) {
					image(forw, 740, 600, 32, 32);
					textFont(fonte4);
					text("Continuar", 694, 622);
				}

			} else if (next == 1) {
				textFont(fonte6);

				text(
						"Os máximos de difração - decorrentes da interferência construtiva dos raios-X - acontecem para ângulos de incidência tais que a diferença de percurso dos dois raios-X corresponda a um número inteiro de comprimentos de onda. Observe que a diferença de percurso dos raios incidentes é delimitada pela reta pontilhada partindo do ponto de incidência do raio 1, com direção perpendicular à direção de propagação dos raios-X incidentes. Um a um, os comprimentos de onda contidos nesta diferença de percurso são destacados em vermelho.",
						20, 530, 760, 250);

				if (passe1 == 5) {
					image(forw, 740, 610, 32, 32);
					textFont(fonte4);
					text("Continuar", 694, 632);
				}

			} else if (next == 2) {
				textFont(fonte6);
				text("Para delimitar a diferença de percurso dos raios difratados, procede-se da mesma forma que com os raios incidentes. Traça-se uma reta pontilhada partindo do átomo de incidência do raio 1, perpendicularmente à direção de propagação dos raios-X difratados. Os comprimentos de onda contidos na diferença de percurso são contados e destacados em vermelho. Como você pode verificar ao fim da animação, são 8 os comprimentos de onda contidos na diferença total de percurso. Portanto, há interferência construtiva e o ângulo de incidência de 54° configura um máximo de difração. Observe que isto acontece porque, a partir da linha pontilhada, os raios difratados 1' e 2' deixam o cristal em fase.",
						15, 515, 770, 200);
				if (passe1 == 10) {
					image(ret, 740, 615, 24, 24);
					textFont(fonte4);
					text("Reiniciar", 694, 632);
				}

			}

			// t is stamped here and is also read by the incident red tests in the next frame. t1
			// is stamped on the first frame of page 1, so the dotted line below waits 3000 ms
			// after the page change.
			t = millis();
			if (t1 == 0.0f && next == 1)
				t1 = millis();

			// Three seconds into page 1, draws the perpendicular from ray 1's impact point that
			// marks off the incident path difference, plus a right-angle mark, and stamps t2 once
			// to start the count. This line stops being drawn once passe6 is set.
			if ((t - t1) > 3000 && t1 != 0.0f) {
				if (!passe6) {
					stroke(0);
					fill(0);
					dottedLine(400, 315, 484, 421, 21);
					dottedLine(400, 315, 361, 344, 8);
					stroke(0);
					strokeWeight(1);
					line(385, 325, 396, 340);
					line(396, 340, 411, 329);
				}
				if (t2 == 0)
					t2 = millis();
			}

			// The else-if chain advances the stage at most one step per frame: to 1 at 3000 ms
			// after t2, 2 at 5600, 3 at 9000, 4 at 13500 and 5 at 17600. Checked group by group,
			// each number label below appears only after its red group has filled.
			if ((t - t2) > 3000 && t2 != 0.0f && passe1 == 0) {
				passe1 = 1;
			} else if ((t - t2) > 5600 && passe1 == 1 && t2 != 0.0f) {
				passe1 = 2;
			} else if ((t - t2) > 9000 && passe1 == 2 && t2 != 0.0f) {
				passe1 = 3;
			} else if ((t - t2) > 13500 && passe1 == 3 && t2 != 0.0f) {
				passe1 = 4;
			} else if ((t - t2) > 17600 && passe1 == 4 && t2 != 0.0f) {
				passe1 = 5;
			}

			// The red number and the black " x " are drawn at the same point, and the leading
			// spaces in the black string leave room for the number. Stage 6 keeps showing 4 while
			// the diffracted count starts.
			if (passe1 == 2) {
				fill(255, 0, 0);
				textFont(fonte4);
				text("1", 453, 497);
				fill(0);
				text("       x ", 453, 497);
				image(lambda, 473, 480, 18, 18);
			} else if (passe1 == 3) {
				fill(255, 0, 0);
				textFont(fonte4);
				text("2", 453, 497);
				fill(0);
				text("       x ", 453, 497);
				image(lambda, 473, 480, 18, 18);
			} else if (passe1 == 4) {
				fill(255, 0, 0);
				textFont(fonte4);
				text("3", 453, 497);
				fill(0);
				text("       x ", 453, 497);
				image(lambda, 473, 480, 18, 18);
			} else if (passe1 == 5 || passe1 == 6) {
				fill(255, 0, 0);
				textFont(fonte4);
				text("4", 453, 497);
				fill(0);
				text("       x ", 453, 497);
				image(lambda, 473, 480, 18, 18);
			}

			// Draws the lower diffracted wave once the lower incident wave has arrived. It uses
			// the same sample formula but is rotated 144°, so it leaves the atom up and to the
			// left, mirroring the incident 36°.
			if (passe2) {

				if (!passe4) {
					noStroke();
				} else {
					stroke(255, 218, 5);
				}
				strokeWeight(2);

				pushMatrix();

				translate(400, 470 + amplitude / 2);
				scale(1, -1);
				rotate(radians(144));
				for (count = 0; count < 605 && play && interf == 1; count++) {

					x_sin = count;
					angle_sin = radians(count);
					y_sin = sin(angle_sin * (numOfWaves / .8f));
					y_sin = map(y_sin, -1, 1, -amplitude / 2, +amplitude / 2);

					// This wave grows outward from the atom, the opposite of the incident reveal.
					// Sample n appears n × 20 ms after t3, so passe4 is set at sample 604, about
					// 12080 ms in.
					if (count <= (time - t3) / 20 && t3 != 0.0f && !passe4) {
						stroke(255, 218, 5);
						if (count == 604) {
							passe4 = true;

						}
					}

					// Diffracted count, clocked by t6: the groups 0..27, 28..53, 54..79 and
					// 80..105 turn red one sample per 50 ms from 3000, 6000, 9000 and 12000 ms,
					// each once passe1 exceeds 5, 6, 7 or 8.
					if ((count <= (t - t6 - 3000) / 50) && (t6 != 0.0f)
							&& (count <= 27) && (passe1 > 5)) {
						stroke(255, 0, 0);
					}

					if ((count <= (t - t6 - 6000) / 50) && (t6 != 0.0f)
							&& (count > 27) && (count <= 53) && (passe1 > 6)) {
						stroke(255, 0, 0);
					}

					if ((count <= (t - t6 - 9000) / 50) && (t6 != 0.0f)
							&& (count > 53) && (count <= 79) && (passe1 > 7)) {
						stroke(255, 0, 0);
					}

					if ((count <= (t - t6 - 12000) / 50) && (t6 != 0.0f)
							&& (count > 79) && (count <= 105) && (passe1 > 8)) {
						stroke(255, 0, 0);
					}

					line(prevX, prevY, x_sin, y_sin);

					// After each segment the stroke goes back to yellow, or off while the wave is
					// still growing, so both red and the reveal apply per segment.
					if (passe4) {
						stroke(255, 218, 5);
					} else
						noStroke();

					prevX = x_sin;
					prevY = y_sin;

				}

				prevY = 0;
				prevX = 0;
				popMatrix();
			}

			// The upper diffracted wave has 500 samples and is rotated 144° from the upper atom.
			// passe5 is set when sample 499 is reached, about 9980 ms after t4.
			if (passe3) {

				pushMatrix();

				translate(400, 300 + amplitude / 2);
				scale(1, -1);
				rotate(radians(144));

				if (!passe5) {
					noStroke();
				} else {
					stroke(255, 218, 5);
				}

				for (int i = 0; i < 500 && play && interf == 1; i++) {

					x_sin = i;
					angle_sin = radians(i);
					y_sin = sin(angle_sin * (numOfWaves / .8f));
					y_sin = map(y_sin, -1, 1, -amplitude / 2, +amplitude / 2);

					if (i <= (time - t4) / 20 && t4 != 0.0f && !passe4) {
						stroke(255, 218, 5);
						if (i == 499) {
							passe5 = true;
						}
					}

					line(prevX, prevY, x_sin, y_sin);

					prevX = x_sin;
					prevY = y_sin;

					if (!passe5) {
						noStroke();
					} else {
						stroke(255, 218, 5);
					}

				}

				prevY = 0;
				prevX = 0;

				popMatrix();
			}

			// Page 2 needs the lower diffracted wave complete, the incident count at stage 5 and
			// the click that set passe6. It draws the perpendicular for the diffracted path
			// difference, the mirror of the incident one.
			if (passe4 && (passe1 >= 5) && passe6) {

				stroke(0);
				fill(0);
				dottedLine(401, 314, 315, 420, 21);
				dottedLine(401, 314, 442, 346, 8);
				stroke(0);
				strokeWeight(1);
				line(388, 329, 403, 340);
				line(403, 340, 415, 325);

				// The first frame here only stamps t6. Later frames step passe1 from 5 to 10 at
				// 3000, 5600, 9000, 13500 and 17600 ms after t6, one step per frame.
				if (t6 == 0.0f)
					t6 = millis();
				else if ((t - t6) > 3000 && passe1 == 5 && t6 != 0.0f) {
					passe1 = 6;
				} else if ((t - t6) > 5600 && passe1 == 6 && t6 != 0.0f) {
					passe1 = 7;
				} else if ((t - t6) > 9000 && passe1 == 7 && t6 != 0.0f) {
					passe1 = 8;
				} else if ((t - t6) > 13500 && passe1 == 8 && t6 != 0.0f) {
					passe1 = 9;
				} else if ((t - t6) > 17600 && passe1 == 9 && t6 != 0.0f) {
					passe1 = 10;
				}

				// The diffracted counter at x 290 continues the numbering from 5 to 8, so its last
				// label is the total of 8 wavelengths the page text states.
				if (passe1 == 7) {
					fill(255, 0, 0);
					textFont(fonte4);
					text("5", 290, 497);
					fill(0);
					text("       x ", 290, 497);
					image(lambda, 310, 480, 18, 18);
				} else if (passe1 == 8) {
					fill(255, 0, 0);
					textFont(fonte4);
					text("6", 290, 497);
					fill(0);
					text("       x ", 290, 497);
					image(lambda, 310, 480, 18, 18);
				} else if (passe1 == 9) {
					fill(255, 0, 0);
					textFont(fonte4);
					text("7", 290, 497);
					fill(0);
					text("       x ", 290, 497);
					image(lambda, 310, 480, 18, 18);
				} else if (passe1 == 10) {
					fill(255, 0, 0);
					textFont(fonte4);
					text("8", 290, 497);
					fill(0);
					text("       x ", 290, 497);
					image(lambda, 310, 480, 18, 18);
				}

			}

		}

		else if (play && interf == 2) {

			// Mínimos mode follows the Máximos structure with a 16° turn, other origins, shorter
			// waves, three-group counts and hidden leading samples, so its numbers do not carry
			// over to mode 1.
			if (!passe2) {
				noStroke();
			} else {
				stroke(255, 218, 5);
			}

			pushMatrix();

			// The lower incident frame sits at (378, 480) and is turned 16°. Samples below 19 are
			// always hidden, so passe2 and t3 are set when sample 19 is revealed, at 11100 − 19 ×
			// 20 = 10720 ms after t0.
			translate(378, 468 + amplitude / 2);
			scale(1, -1);
			rotate(radians(16));
			// The wave has 556 samples; the threshold (11100 − elapsed) / 20 starts at 555, the
			// last sample.
			for (count = 0; count < 556 && play && interf == 2; count++) {

				x_sin = count;
				angle_sin = radians(count);
				y_sin = sin(angle_sin * (numOfWaves / .8f));
				y_sin = map(y_sin, -1, 1, -amplitude / 2, +amplitude / 2);

				if (count >= -1 * ((time - t0 - 11100) / 20)
						&& t0 != 0.0f && !passe2) {
					stroke(255, 218, 5);
					if (count == 19) {
						passe2 = true;
						if (t3 == 0.0f)
							t3 = millis();
					}
				}

				// Three incident groups as in Máximos, but samples 0..18 are suppressed below, so
				// only samples 19..26 of the first group show red.
				if ((count <= (t - t2 - 3000) / 50) && (t2 != 0.0f)
						&& (count <= 26) && (passe1 > 0)) {
					stroke(255, 0, 0);

				}

				if ((count <= (t - t2 - 6000) / 50) && (t2 != 0.0f)
						&& (count > 26) && (count <= 52) && (passe1 > 1)) {
					stroke(255, 0, 0);
				}

				if ((count <= (t - t2 - 9000) / 50) && (t2 != 0.0f)
						&& (count > 52) && (count <= 78) && (passe1 > 2)) {
					stroke(255, 0, 0);
				}

				// Forces samples below 19 to stay invisible whatever the tests above chose; the
				// test after line() turns yellow back on only from sample 19.
				if (count < 19)
					noStroke();

				line(prevX, prevY, x_sin, y_sin);

				if (passe2 && count >= 19) {
					stroke(255, 218, 5);
				}

				prevX = x_sin;
				prevY = y_sin;

			}

			prevY = 0;
			prevX = 0;
			popMatrix();

			pushMatrix();

			translate(400, 300 + amplitude / 2);
			scale(1, -1);
			rotate(radians(16));

			if (!passe2) {
				noStroke();
			} else {
				stroke(255, 218, 5);
			}

			// The upper incident wave has 502 samples and is revealed from 501 down to 0 by 10020
			// ms after t0, when passe3 and t4 are set.
			for (int i = 0; i < 502 && play && interf == 2; i++) {

				x_sin = i;
				angle_sin = radians(i);
				y_sin = sin(angle_sin * (numOfWaves / .8f));
				y_sin = map(y_sin, -1, 1, -amplitude / 2, +amplitude / 2);

				if (i >= -1 * ((time - t0 - 10020) / 20)
						&& t0 != 0.0f && !passe2) {
					stroke(255, 218, 5);
					if (i == 0) {
						passe3 = true;
						if (t4 == 0.0f)
							t4 = millis();
					}
				}

				line(prevX, prevY, x_sin, y_sin);

				if (passe2) {
					stroke(255, 218, 5);
				}

				prevX = x_sin;
				prevY = y_sin;

			}

			prevY = 0;
			prevX = 0;

			popMatrix();

			// Reading time again means the diffracted reveal tests in this mode use a reading
			// taken after the incident waves were drawn.
			time = millis();

			if (next == 0) {
				textFont(fonte5);
				text("O raios-X 3 e 4 são paralelos e incidem no cristal em fase. O ângulo de incidência é de 16°. O raio 3 incide no primeiro plano atômico do cristal e o raio 4, no segundo plano atômico. Assim, os raios-X percorrem caminhos de comprimentos diferentes. O raio 4 percorre o caminho mais longo.",
						30, 530, 740, 100);

				if (passe4 && passe5) {
					image(forw, 740, 600, 32, 32);
					textFont(fonte4);
					text("Continuar", 694, 622);
				}

			} else if (next == 1) {
				textFont(fonte6);
				text(
						"Os mínimos de difração são resultado da interferência totalmente destrutiva, que acontece quando a diferença de percurso entre os raios-X corresponde a um número inteiro de comprimentos de onda mais meio. A diferença de percurso dos raios incidentes é delimitada pela reta pontilhada partindo do ponto de incidência do raio 3, com direção perpendicular à direção de propagação do feixe incidente. Observe a contagem dos comprimentos de onda contidos na diferença de caminho dos raios incidentes, destacados em vermelho.",
						20, 530, 760, 250);
				// The page 1 forward icon waits for stage 4, the last incident stage in this mode,
				// matching the passe1 == 4 click test.
				if (passe1 == 4) {
					image(forw, 740, 610, 32, 32);
					textFont(fonte4);
					text("Continuar", 694, 632);
				}

			} else if (next == 2) {
				textFont(fonte6);
				text("Para delimitar a diferença de percurso dos raios difratados, traça-se uma reta pontilhada partindo do átomo de incidência do raio 3, perpendicularmente à direção de propagação do feixe difratado. Note que os comprimentos de onda contidos na diferença de percurso são contados e destacados em vermelho. Como você pode verificar ao fim da animação, são 4 1/2 os comprimentos de onda contidos na diferença de caminho total. Consequentemente, há interferência destrutiva e o ângulo de incidência de 16° configura um mínimo de difração. Observe que, a partir da linha pontilhada, os raios difratados estão em oposição de fase.",
						15, 515, 770, 200);

				if (passe1 == 8) {
					image(ret, 740, 615, 24, 24);
					textFont(fonte4);
					text("Reiniciar", 694, 632);
				}

			}

			t = millis();

			if (t1 == 0.0f && next == 1)
				t1 = millis();

			if ((t - t1) > 3000 && t1 != 0.0f) {
				if (!passe6) {
					stroke(0);
					fill(0);
					// The page 1 timing is the same as in Máximos; the perpendicular and
					// right-angle mark follow the 16° geometry.
					dottedLine(400, 315, 452, 460, 21);
					dottedLine(400, 315, 350, 330, 8);
					stroke(0);
					strokeWeight(1);
					line(381, 319, 388, 340);
					line(388, 340, 407, 334);
				}
				if (t2 == 0.0f)
					t2 = millis();
			}

			// There are four incident stages instead of five: 1 at 3000 ms after t2, 2 at 5600, 3
			// at 9000 and 4 at 13500.
			if ((t - t2) > 3000 && t2 != 0.0f && passe1 == 0) {
				passe1 = 1;
			} else if ((t - t2) > 5600 && passe1 == 1 && t2 != 0.0f) {
				passe1 = 2;
			} else if ((t - t2) > 9000 && passe1 == 2 && t2 != 0.0f) {
				passe1 = 3;
			} else if ((t - t2) > 13500 && passe1 == 3 && t2 != 0.0f) {
				passe1 = 4;
			}

			// The counter reads 1/4, 1 1/4, then 2 1/4. The longer text needs wider padding and
			// moves the lambda icon to x 498.
			if (passe1 == 2) {
				fill(255, 0, 0);
				textFont(fonte4);
				text("1/4", 453, 497);
				fill(0);
				text("               x ", 453, 497);
				image(lambda, 498, 480, 18, 18);
			} else if (passe1 == 3) {
				fill(255, 0, 0);
				textFont(fonte4);
				text("1 1/4", 453, 497);
				fill(0);
				text("               x ", 453, 497);
				image(lambda, 498, 480, 18, 18);
			} else if (passe1 == 4 || passe1 == 5) {
				fill(255, 0, 0);
				textFont(fonte4);
				text("2 1/4", 453, 497);
				fill(0);
				text("               x ", 453, 497);
				image(lambda, 498, 480, 18, 18);
			}

			if (passe2) {

				if (!passe4) {
					noStroke();
				} else {
					stroke(255, 218, 5);
				}
				strokeWeight(2);

				pushMatrix();

				// The lower diffracted frame sits at (409, 476) and is turned 164°, the mirror of
				// 16°. It has 575 samples, with samples below 8 hidden, and grows at 20 ms per
				// sample, so passe4 is set at sample 574, about 11480 ms after t3.
				translate(409, 464 + amplitude / 2);
				scale(1, -1);
				rotate(radians(164));
				for (count = 0; count < 575 && play && interf == 2; count++) {

					x_sin = count;
					angle_sin = radians(count);
					y_sin = sin(angle_sin * (numOfWaves / .8f));
					y_sin = map(y_sin, -1, 1, -amplitude / 2, +amplitude / 2);

					if (count <= (time - t3) / 20 && t3 != 0.0f && !passe4) {
						stroke(255, 218, 5);
						if (count == 574) {
							passe4 = true;
						}
					}

					// The diffracted groups here are 0..13, 14..39 and 40..65, enabled once passe1
					// exceeds 4, 5 and 6. Samples below 8 of the first group stay hidden.
					if ((count <= (t - t6 - 3000) / 50) && (t6 != 0.0f)
							&& (count <= 13) && (passe1 > 4)) {
						stroke(255, 0, 0);
					}

					if ((count <= (t - t6 - 6000) / 50) && (t6 != 0.0f)
							&& (count > 13) && (count <= 39) && (passe1 > 5)) {
						stroke(255, 0, 0);
					}

					if ((count <= (t - t6 - 9000) / 50) && (t6 != 0.0f)
							&& (count > 39) && (count <= 65) && (passe1 > 6)) {
						stroke(255, 0, 0);
					}

					if (count < 8)
						noStroke();

					line(prevX, prevY, x_sin, y_sin);

					if (passe4 && count >= 8) {
						stroke(255, 218, 5);
					} else if (!passe4) {
						noStroke();
					}

					prevX = x_sin;
					prevY = y_sin;

				}

				prevY = 0;
				prevX = 0;
				popMatrix();
			}

			if (passe3) {

				pushMatrix();

				translate(400, 300 + amplitude / 2);
				scale(1, -1);
				rotate(radians(164));

				if (!passe5) {
					noStroke();
				} else {
					stroke(255, 218, 5);
				}

				// The upper diffracted wave has 470 samples; passe5 is set at sample 469, about
				// 9380 ms after t4.
				for (int i = 0; i < 470 && play && interf == 2; i++) {

					x_sin = i;
					angle_sin = radians(i);
					y_sin = sin(angle_sin * (numOfWaves / .8f));
					y_sin = map(y_sin, -1, 1, -amplitude / 2, +amplitude / 2);

					if (i <= (time - t4) / 20 && t4 != 0.0f && !passe4) {
						stroke(255, 218, 5);
						if (i == 469) {
							passe5 = true;
						}
					}

					line(prevX, prevY, x_sin, y_sin);

					if (passe4) {
						stroke(255, 218, 5);
					} else if (!passe4) {
						noStroke();
					}

					prevX = x_sin;
					prevY = y_sin;

					if (!passe5) {
						noStroke();
					} else {
						stroke(255, 218, 5);
					}

				}

				prevY = 0;
				prevX = 0;

				popMatrix();
			}

			// Page 2 in this mode starts from stage 4 and draws the diffracted perpendicular at
			// 164°.
			if (passe4 && (passe1 >= 4) && passe6) {

				stroke(0);
				fill(0);
				dottedLine(401, 314, 348, 458, 21);
				dottedLine(401, 314, 449, 331, 8);
				stroke(0);
				strokeWeight(1);
				line(393, 334, 413, 340);
				line(413, 340, 419, 321);

				// The first frame stamps t6; after that, stages step 4 to 8 at 3000, 5600, 9000
				// and 13500 ms after t6.
				if (t6 == 0.0f)
					t6 = millis();
				else if ((t - t6) > 3000 && passe1 == 4 && t6 != 0.0f) {
					passe1 = 5;
				} else if ((t - t6) > 5600 && passe1 == 5 && t6 != 0.0f) {
					passe1 = 6;
				} else if ((t - t6) > 9000 && passe1 == 6 && t6 != 0.0f) {
					passe1 = 7;
				} else if ((t - t6) > 13500 && passe1 == 7 && t6 != 0.0f) {
					passe1 = 8;
				}

				// Continues from the incident 2 1/4 with 2 1/2, 3 1/2 and 4 1/2. Stage 8 also
				// shows the restart icon.
				if (passe1 == 6) {
					fill(255, 0, 0);
					textFont(fonte4);
					text("2 1/2", 297, 497);
					fill(0);
					text("               x ", 297, 497);
					image(lambda, 347, 480, 18, 18);
				} else if (passe1 == 7) {
					fill(255, 0, 0);
					textFont(fonte4);
					text("3 1/2", 297, 497);
					fill(0);
					text("               x ", 297, 497);
					image(lambda, 347, 480, 18, 18);
				} else if (passe1 == 8) {
					fill(255, 0, 0);
					textFont(fonte4);
					text("4 1/2", 297, 497);
					fill(0);
					text("               x ", 297, 497);
					image(lambda, 347, 480, 18, 18);
				}

			}

		}

		// Ends the 50 px upward shift, so the window overlays below use true screen coordinates.
		popMatrix();

		// The four menu boxes span 40..180 or 620..760 across and 35..65 or 85..115 down, the same
		// ranges mousePressed tests. The LEFT alignment set here is undone by CENTER at the start
		// of the next frame.
		if (window == 0) // Tela principal
		{

			strokeJoin(BEVEL);
			strokeWeight(4);

			stroke(204, 0, 0);
			fill(204, 0, 0);
			rect(40, 35, 140, 30);
			rect(40, 85, 140, 30);
			rect(620, 35, 140, 30);
			rect(620, 85, 140, 30);

			fill(255);
			textFont(fonte3);
			textAlign(CENTER);
			text("Créditos", 40, 40, 140, 30);
			text("Processing", 40, 90, 140, 30);
			text("Introdução", 620, 40, 140, 30);
			text("Referências", 620, 90, 140, 30);

			textAlign(LEFT);
		}

		else if (window == 1) { // Sub-tela da Introdução
			// Each sub-screen starts with background(255), which wipes the animation drawn earlier
			// in the frame while its timers and stages keep advancing underneath.
			background(255);
			fill(8, 21, 95);
			textFont(fonte1);
			textAlign(LEFT);
			text("Introdução", 50, 45);
			fill(0);
			textAlign(CENTER);
			image(ret, 714, 20);
			textFont(fonte4);
			text("Retornar à animação", 610, 40);

			// The three intro pages are picked by sub_w. The lambda and theta icons are placed by
			// hand over gaps left with spaces in the text, so changing a string or font means
			// moving those icons.
			if (sub_w == 1) {
				textFont(fonte6);

				text("A difração de raios-X é amplamente empregada em Ciência e Engenharia de Materiais. O padrão de difração de feixes de raios-X incidentes em vários ângulos sobre um determinado cristal fornece inúmeras informações acerca do seu arranjo atômico ou molecular. \nA difração ocorre quando um feixe de ondas encontra uma série de obstáculos regularmente espaçados, capazes de espalhá-lo, e de magnitude comparável à do comprimento de onda do feixe. As ondas incidentes estão inicialmente em fase, por pertencerem todas ao mesmo feixe; no entanto, por percorrerem caminhos diferentes para atravessar os obstáculos, essas ondas deixam o cristal com uma relação de fases dependente do ângulo de incidência e do comprimento dos obstáculos.\nA relação de fases das ondas difratadas apresenta dois casos extremos: os máximos de difração, para os quais ocorre interferência totalmente construtiva, e os mínimos de difração, para os quais a interferência é totalmente destrutiva. A interferência construtiva está ilustrada na Figura 1. Nessa figura, você pode notar que, após o espalhamento, as ondas permanecem em fase e se somam, resultando em uma onda com o dobro de amplitude. A condição necessária para que isso aconteça é que a diferença de percurso das duas ondas contenha um número inteiro de comprimentos de onda.",50, 80, 700, 400);
				image(constr, 175, 345, 450, 225);
				text("Figura 1: Interferência construtiva.", 400, 337);
				textFont(fonte7);
				text("Extraída de 'Materials Science and Engineering: An Introduction, 8th edition, William D. Callister e David G. Rethwisch (modificada).", 180,
						567, 440, 100);
				// The forward and back icons sit on the 32 by 32 boxes at (714, 550) and (54, 550)
				// that mousePressed tests for page changes.
				image(forw, 714, 550);
			} else if (sub_w == 2) {
				textFont(fonte6);
				text("A interferência destrutiva está ilustrada na Figura 2. Após o espalhamento, as ondas deixam os obstáculos em oposição de fase e, assim, se anulam. Isso acontece quando a diferença de percurso das ondas equivale a (n + ½) x      , sendo n um número inteiro e       o comprimento de onda.\nUma condição necessária, porém insuficiente para a difração de raios-X é a Lei de Bragg, que define para que ângulos de incidência ocorrem os máximos de difração:\n\n2 x d x sen      = n x      ,\n\nem que d é a distância interplanar,      o complemento do ângulo de incidência, n a ordem do máximo de difração e       o comprimento de onda, como ilustrado na Figura 3.", 50, 80, 700, 400);
				image(lambda, 641, 100, 12, 12);
				image(lambda, 375, 117, 12, 12);
				image(theta, 398, 189, 12, 12);
				image(lambda, 441, 188, 12, 12);
				image(theta, 264, 225, 12, 12);
				image(lambda, 709, 224, 12, 12);
				image(destr, 20, 330, 390, 184);
				image(bragg, 430, 330, 350, 184);
				text("Figura 2: Interferência destrutiva.", 215, 310);
				text("Figura 3: Lei de Bragg.", 605, 310);
				textFont(fonte7);
				text("Figuras extraídas de 'Materials Science and Engineering: An Introduction, 8th edition, William D. Callister e David G. Rethwisch (modificadas).", 400, 540);
				image(forw, 714, 550);
				image(back, 54, 550);

			} else if (sub_w == 3) {
				textFont(fonte4);
				text("O objetivo desta animação é fornecer uma abordagem mais qualitativa e visual da Lei de Bragg do que a proporcionada pela equação, relevando que para que os máximos de difração ocorram , a diferença de percurso dos raios-X (de valor 2 x d x sen    ) deve conter um número inteiro de comprimentos de onda (n x     ) – como você pode verificar assistindo à animação com o botão ‘Máximos’ ativado. Complementando o entendimento dos máximos de difração, os mínimos de difração acontecem quando a diferença de percurso entre os raios-X equivale a um número inteiro de comprimentos de onda mais meio comprimento de onda. Para verificar esse fato, mantenha o botão ‘Mínimos’ ativado e assista à animação.", 80, 150, 640, 400);
				image(back, 54, 550);
				image(theta, 353, 232, 20, 20);
				image(lambda, 337, 259, 18, 18);
			}

		}

		else if (window == 2) { // Referências
			background(255);
			fill(8, 21, 95);
			textFont(fonte1);
			textAlign(LEFT);
			text("Referências", 50, 45);
			fill(0);
			textAlign(CENTER);
			image(ret, 714, 20);
			textFont(fonte4);
			text("Retornar à animação", 610, 40);
			textFont(fonte6);
			text("CALLISTER, William D.; RETHWISCH, David G. Materials science and engineering: an introduction. 8a. ed. Nova York: John Wiley and Sons, 2009. pp. 74-77.\n\nUniversidade Federal do Rio Grande do Sul - UFRGS. 'Capítulo 5 - Raios-X'. Física Moderna. http://www.webliminal.com/search/search-web13.html\nAcesso em 16 fev. 2013\n\nAZEVEDO Jr., Walter F. 'Difração de raios-X'. http://azevedolab.dominiotemporario.com/doc/diffraction1.pdf\nAcesso em 16 fev. 2013\n\nLaboratório de Material Didático Multimídia - CETEC-MG. 'Capítulo 04 - Índices Cristalográficos e Difração de Raios-X'. Ciência dos Materiais Multimídia. http://www.cienciadosmateriais.org/index.php?acao=exibir&cap=9&top=104\nAcesso em 16 fev. 2013", 40, 90, 720, 400);
			fill(255, 0, 0);
			text("Referências de imagens/ícones", 400, 375);
			fill(0);
			text("\n\nhttp://www.iconlooker.com/icon/axialis-axialis-round-web2-red-png-player-play_w714.html. Acesso em 3 fev. 2013\n\nhttp://www.iconesbr.net/down_ico/7888/symbol_forward_2. Acesso em 8 fev. 2013\n\nhttp://wallpaperdojo.com/3Dwallpapers/Wallpaperdojo_3D_Spheres_Wallpaper_Black_White_20/3Dwallpapers-wallpapers.html. Acesso em 10 set. 2012\n\nhttp://www.iconesbr.net/down_ico/6980/setas. Acesso em 28 jan. 2013", 40, 375, 720, 300);

			// Each small icon is placed by hand beside its line of image credits.
			image(start, 12, 410, 16, 16);
			image(forw, 12, 444, 20, 20);
			image(atomo, 12, 479, 18, 18);
			image(ret, 12, 535, 18, 18);

		}

		else if (window == 3) {
			background(255);
			fill(8, 21, 95);
			textFont(fonte1);
			textAlign(LEFT);
			text("Créditos", 50, 45);
			fill(0);
			textAlign(CENTER);
			image(ret, 714, 20);
			textFont(fonte4);
			text("Retornar à animação", 610, 40);
			text("Desenvolvimento: Beatriz Souza Campos (Aluna do 3º ano do Curso de Engenharia Elétrica - Sistemas Eletrônicos, Escola Politécnica da Universidade de São Paulo, São Paulo - SP, Brasil)\nOrientação: Helena Moura Fontes (Departamento de Engenharia Metalúrgica e de Materiais, Escola Politécnica da Universidade de São Paulo, São Paulo - SP, Brasil)\nTexto: Beatriz Souza Campos e Helena Moura Fontes\nCriado em: Processing                    Última atualização: 21/fevereiro/2013",
					60, 118, 680, 420);

			text(
					"\nApoio: A animação 'Difração de Raios-X - Lei de Bragg' foi desenvolvida no contexto do projeto 'Animações para disciplinas Introdutórias de Ciência e Engenharia dos Materiais', integrante do 'Programa Ensinar com Pesquisa' da Pró-Reitoria de Graduação da Universidade de São Paulo, à qual expressamos nossos agradecimentos pela concessão da bolsa de Iniciação Científica (Projeto 5767 - ano 2012).",
					60, 350, 680, 420);

		}

		else if (window == 4) {
			background(255);
			fill(8, 21, 95);
			textFont(fonte1);
			textAlign(LEFT);
			text("Sobre o Processing", 50, 45);
			fill(0);
			textAlign(CENTER);
			image(ret, 714, 20);
			textFont(fonte4);
			text("Retornar à animação", 610, 40);
			text("'Processing' é uma linguagem de programação e ambiente de desenvolvimento com foco principal nas artes visuais, aproveitando-se da plataforma Java e de uma comunidade virtual intensamente atuante por meio do compartilhamento de códigos e bibliotecas através da Internet. Surgiu como iniciativa de Casey Reas e Ben Fry, pesquisadores do Instituto de Tecnologia de Massachussets (MIT) dos E.U.A, sendo, desde sua criação em 2001, disponibilizado gratuitamente como software livre, acessível a qualquer interessado a partir do download no site ‘processing.org', onde podem ser encontradas informações adicionais sobre 'Processing'.",
					120, 160, 560, 410);

		}

	}

	// Desenha steps + 1 pontos igualmente espaçados entre (x1, y1) e (x2, y2)
	public void dottedLine(float x1, float y1, float x2, float y2, float steps) {
		// Because steps is a float, i / steps is float division, and the dots fall at 0, 1/steps,
		// ... 1 of the way along. For example, (400, 315) to (484, 421) with 21 steps gives 22
		// dots, every 4 px in x and about 5.05 px in y.
		for (int i = 0; i <= steps; i++) {
			float x = lerp(x1, x2, i / steps);
			float y = lerp(y1, y2, i / steps);
			// The dots are filled with the caller's fill colour and have no outline. Stroke stays
			// off after the call, which is why callers set stroke(0) again before drawing lines.
			noStroke();
			ellipse(x, y, 2, 2);
		}
	}

	/**
	 * Tests one click, in sequence, against hard-coded boxes that mirror where draw puts each
	 * button. The mode and start buttons are checked before the page buttons.
	 */
	public void mousePressed() {

		// The mouse position is copied here so that a matched test can overwrite the copy.
		mouse_x = mouseX;
		mouse_y = mouseY;

		if (window == 0) {
			if (mouse_x >= 620 && mouse_x <= 760 && mouse_y >= 35
					&& mouse_y <= 65) { // Introdução
				window = 1;
				sub_w = 1;
				mouse_x = mouse_y = 1000;

			}
			if (mouse_x >= 620 && mouse_x <= 760 && mouse_y >= 85
					&& mouse_y <= 115) { // Referências
				window = 2;
				mouse_x = mouse_y = 1000;
			}
			if (mouse_x >= 40 && mouse_x <= 180 && mouse_y >= 35
					&& mouse_y <= 65) { // Créditos
				window = 3;
				mouse_x = mouse_y = 1000;
			}
			if (mouse_x >= 40 && mouse_x <= 180 && mouse_y >= 85
					&& mouse_y <= 115) { // Processing
				window = 4;
				mouse_x = mouse_y = 1000;
			}

			// The mode switch reacts only to the other mode's button. It clears every stage flag
			// and timer, sends next back to 0 and restamps t0, so if play is already on, the new
			// mode's incident waves start revealing at once.
			if (interf == 2 && mouse_x >= 290 && mouse_x <= 390
					&& mouse_y >= 110 && mouse_y <= 135) { // Botão Máximos
				mouse_x = mouse_y = 1000;
				interf = 1;
				passe1 = 0;
				passe2 = false;
				passe3 = false;
				passe4 = false;
				passe5 = false;
				passe6 = false;
				t0 = millis();
				t1 = 0.0f;
				t2 = 0.0f;
				t3 = 0.0f;
				t4 = 0.0f;
				t5 = 0.0f;
				t6 = 0.0f;
				next = 0.0f;

			} else if (interf == 1 && mouse_x >= 410 && mouse_x <= 510
					&& mouse_y >= 110 && mouse_y <= 135) { // Botão Mínimos
				mouse_x = mouse_y = 1000;
				interf = 2;
				passe1 = 0;
				passe2 = false;
				passe3 = false;
				passe4 = false;
				passe5 = false;
				passe6 = false;
				t0 = millis();
				t1 = 0.0f;
				t2 = 0.0f;
				t3 = 0.0f;
				t4 = 0.0f;
				t5 = 0.0f;
				t6 = 0.0f;
				next = 0.0f;

			}

			// The box 740..764 by 565..589 is the 24 px restart icon drawn at (740, 615) in the
			// shifted frame. The reset matches a mode switch but keeps interf.
			if (play
					&& ((passe1 == 10 && interf == 1) || (interf == 2 && passe1 == 8))
					&& mouse_x >= 740 && mouse_x <= 764 && mouse_y >= 565
					&& mouse_y <= 589) {
				passe1 = 0;
				passe2 = false;
				passe3 = false;
				passe4 = false;
				passe5 = false;
				passe6 = false;
				t0 = millis();
				t1 = 0.0f;
				t2 = 0.0f;
				t3 = 0.0f;
				t4 = 0.0f;
				t5 = 0.0f;
				t6 = 0.0f;
				next = 0.0f;
			}

			if (!play && mouse_x >= 430 && mouse_x <= 462 && mouse_y >= 515
					&& mouse_y <= 547) {
				// t0 is the origin of both incident reveal thresholds, so it is stamped at the
				// moment of starting.
				play = true;
				t0 = millis();
				mouse_x = mouse_y = 1000;
			}

			// Each hit sets mouse_x and mouse_y to 1000 so no later test in the same press can
			// match. This area (y 550 to 582) overlaps the next one (y 560 to 592), which also
			// waits for the incident count to finish, so a click moves one page at most.
			if (play && next == 0 && passe4 && passe5 && mouse_x >= 740
					&& mouse_x <= 772 && mouse_y >= 550 && mouse_y <= 582) {
				next = 1;
				mouse_x = mouse_y = 1000;
			}

			// Moving to page 2 needs the last incident stage of the current mode (5 or 4). It sets
			// passe6, which hides the page 1 dotted line and lets the diffracted count begin, and
			// the !passe6 test lets it happen once per run.
			if (play && next == 1 && ((passe1 == 5 && interf == 1) || (interf == 2 && passe1 == 4))
					&& mouse_x >= 740 && mouse_x <= 772
					&& mouse_y >= 560 && mouse_y <= 592 && !passe6) {
				passe6 = true;
				next = 2;
				mouse_x = mouse_y = 1000;
			}

		} else if (window == 1) {
			// The return box matches the return icon at (714, 20) on every sub-screen. Only window
			// changes; the animation state is left untouched.
			if (mouse_x >= 714 && mouse_x <= 746 && mouse_y >= 20
					&& mouse_y <= 52) { // Botão Retornar
				window = 0;
				mouse_x = mouse_y = 1000;
			}

			// The else-if chain and the reset coordinates change sub_w at most once per click, so
			// one click cannot skip a page.
			if (sub_w == 1 && mouse_x >= 714 && mouse_x <= 746 && mouse_y >= 550 && mouse_y <= 582) {
				sub_w = 2;
				mouse_x = mouse_y = 1000;
			} else if (sub_w == 2 && mouse_x >= 714 && mouse_x <= 746 && mouse_y >= 550 && mouse_y <= 582) {
				sub_w = 3;
				mouse_x = mouse_y = 1000;
			} else if (sub_w == 2 && mouse_x >= 54 && mouse_x <= 86 && mouse_y >= 550 && mouse_y <= 582) {
				sub_w = 1;
				mouse_x = mouse_y = 1000;
			} else if (sub_w == 3 && mouse_x >= 54 && mouse_x <= 86 && mouse_y >= 550 && mouse_y <= 582) {
				sub_w = 2;
				mouse_x = mouse_y = 1000;
			}

		}

		else if (window == 2) {
			if (mouse_x >= 714 && mouse_x <= 746 && mouse_y >= 20
					&& mouse_y <= 52) { // Botão Retornar
				window = 0;
				mouse_x = mouse_y = 1000;
			}
		} else if (window == 3) {
			if (mouse_x >= 714 && mouse_x <= 746 && mouse_y >= 20
					&& mouse_y <= 52) { // Botão Retornar
				window = 0;
				mouse_x = mouse_y = 1000;
			}
		} else if (window == 4) {
			if (mouse_x >= 714 && mouse_x <= 746 && mouse_y >= 20
					&& mouse_y <= 52) { // Botão Retornar
				window = 0;
				mouse_x = mouse_y = 1000;
			}
		}

	}

	public static void main(String args[]) {
		// Launches the sketch by class name, with any command-line arguments appended after the
		// name for PApplet.main.
		String[] appletArgs = new String[] { "Difracao2" };
		if (args != null) {
			PApplet.main(concat(appletArgs, args));
		} else {
			PApplet.main(appletArgs);
		}
	}
}
