/*
 * Simulates and draws a racer, or a missile or mine reusing the same class, moving along a
 * segmented track, where z is the segment index and mTz the fraction covered within it. doPhysics
 * is called with a steering value change, a tilt currentAngles and a time step dur; it updates the
 * lateral, forward and vertical velocities vxb, vzb and vyb, then moves through avanceX and
 * avanceZ, which carry the object across segment ends. collide pushes two overlapping objects
 * apart and blends their velocities. A launched weapon is one of the Ship instances held in
 * missileobj or mine, and it is simulated inside its owner's doPhysics. draw and
 * drawTransparentPart undo every GL transform they apply, in reverse order.
 */
package net.brironix.turbofly.models;

import android.opengl.GLES10;

import net.brironix.tools.BrironixTools;
import net.brironix.tools.Point3;
import net.brironix.tools.graphics.Brironix2D3D;
import net.brironix.tools.graphics.TextureUtil;
import net.brironix.turbofly.InGame;
import net.brironix.turbofly.models.tracks.Track;

public class Ship extends ObjectOnTrack {
	/**
	 * Values shared by type and hasWeapon; MINES and BOOST are numbered out of declaration order.
	 */
	public static int NONE = 0;
	public static int SHIP = 1;
	public static int MISSILE1 = 2;
	public static int MISSILE2 = 3;
	public static int BOOST = 5;
	public static int MINES = 4;

	/**
	 * Fixed pitch in degrees, applied as an X rotation in draw and undone at its end.
	 */
	private float penche;

	/**
	 * Length of params; the five constants below are indices into it.
	 */
	public static final int nbParams = 5;
	public static final int SENSIBILITE_TOURNE = 0;
	public static final int MANIABILITE_RETOUR_ANGLE = 1;
	public static final int MANIABILITE_RETOUR_POS = 2;
	public static final int VMAX = 3;
	public static final int ACCELERATION = 4;

	public int type = SHIP;
	public boolean missileLaunched = false;
	public int hasWeapon = NONE;
	public boolean isShip = true;

	public boolean drawLeftParticules = false;
	public boolean drawRightParticules = false;
	public boolean drawExplosion1 = false;
	public boolean drawExplosion2 = false;

	
	public float x = 0;
	public float yb = 0;
	public float angleZ = 0;
	/**
	 * Fraction along segment z; avanceZ keeps it within 0 to 1 by carrying any overflow into z.
	 */
	public float mTz = 0;
	float gravitation;
	/**
	 * Segment where a wall hit last cost a life, so scraping one wall along a single segment costs
	 * at most one point of vieRestante.
	 */
	int lastZDie = 0;

	public float vieRestante;
	/**
	 * For ships, a roll of plus or minus 360 degrees that doPhysics counts down to 0; for
	 * MISSILE2, a spin angle that grows and wraps at 360.
	 */
	public float angleARetourner = 0;
	/**
	 * The object currently launched; launchWeapon hides it and then points it at missileobj or
	 * mine.
	 */
	public Ship missile;
	public Ship missileobj;
	public Ship mine;

	public static Rect3D explosion1, explosion2;
	public static Rect3D leftParticules, rightParticules;

	public float[] params;
	public int mid;
	
	private boolean onPiste;

	public Ship() { }
	/**
	 * params starts all zero and must be filled before doPhysics reads VMAX, ACCELERATION and the
	 * handling factors.
	 */
	public Ship(String ombre, float pen) {
		angle = 0;
		gravitation = 20;
		vieRestante = 10;
		params = new float[nbParams];
		onPiste = true;
		texOmbre = TextureUtil.loadTexture(ombre);
		majRelXYZ(x, -0.5-yb, mTz);
		z = 1;
		penche = pen;
	}

	// Z distance between two points, which may lie on adjacent segments
	private double calcDifZ(Point3 p, int pz, Point3 pp, int ppz) {
		if (pz == ppz) {
			// On the same segment the fractional gap is scaled by the segment length at the mean
			// x.
			return (p.z - pp.z) * Track.getSegments(pz).relativeTailleZ((float)(p.x+pp.x)*0.5f);
		}
		// Across a boundary the front point's progress is added to what is left of the rear
		// point's segment, e.g. 0.2 on segment 5 and 0.9 on segment 4, both of length L, give
		// 0.3L; this result is never negative, and collide uses only its absolute value.
		if (pz > ppz) {
			return (p.z) * Track.getSegments(pz).relativeTailleZ((float)p.x) + (1-pp.z) * Track.getSegments(ppz).relativeTailleZ((float)pp.x);
		} else {
			return (1-p.z) * Track.getSegments(pz).relativeTailleZ((float)p.x) + (pp.z) * Track.getSegments(ppz).relativeTailleZ((float)pp.x);
		}
	}

	public void avanceX(double ax) {
		x += ax;
		majRelXYZ();
	}

	/**
	 * az is a distance; dividing it by the segment length turns it into a fraction. On overflow
	 * the leftover distance is applied recursively on the next segment, e.g. with mTz 0.8 and dif
	 * 0.5, the step stops at 1 and az*0.6 is carried over.
	 */
	public void avanceZ(double az) {
		if (az == 0)
			return;
		float dif = (float)(az / segment.relativeTailleZ(x));
		double zAAvanceur = 0;
		boolean avanceSeg = false;
		
		if (mTz + dif > 1) {
			avanceSeg = true;
			zAAvanceur = az * ((mTz + dif) - 1) / dif;
			dif = (1-mTz);
		}
		mTz += dif;
		// Heading and height follow the segment's curve and slope, in proportion to the fraction
		// covered.
		angle += segment.angleDiffRelatif * dif;
		yb += Math.sin(Math.toRadians(segment.diffAngleY)) * dif * 0.7f;




		if (avanceSeg && zAAvanceur > 0) {
			mTz = 0;
			// The ship leaves the old segment's trucsDessus list before z is incremented.
			segment.trucsDessus.remove(this);
			z++;
			if (isPlayer && z > 1 && !InGame.gameOver) {
				InGame.scoreInfini +=7;
				Track.playerIsThereNow(z);
			}	
			setZ(z);
			yb += segment.decY;
			// A barrel roll can start on a segment with a height step decY above 4, only while on
			// track and not already rolling: AI ships with a 20% chance, any ship with a 50%
			// chance when mustDo(7, 5000) agrees; its direction follows the sign of angleZ.
			if (isShip && segment.decY > 4 && (angleARetourner == 0 && onPiste) && 
					( ( !isPlayer && Math.random() > 0.8 )
							|| (Math.random() > 0.5 && Brironix2D3D.mustDo(7, 5000)) ) ) {
				if (angleZ > 0) {
					angleARetourner = 360;
				} else {
					angleARetourner = -360;
				}
				if (isPlayer && Brironix2D3D.mustDo(4, 500))
					InGame.acc.play(1);
			}
			avanceZ(zAAvanceur);
		} else {
			// A negative az clamps mTz at 0 instead of moving back a segment.
			if (mTz < 0) {
				mTz = 0;
			}
			// Normalise to (-180, 180], then limit the heading to plus or minus 60 degrees.
			while (angle > 180) {
				angle -= 360;
			}
			while (angle <= -180) {
				angle += 360;
			}

			angle = Math.min(angle, 60);
			angle = Math.max(angle, -60);

		}

		majRelXYZ();
		
		// Pickup odds use fresh draws: MISSILE1 25%, BOOST 25.5%, MISSILE2 24.75% (MISSILE1 for AI
		// ships), MINES 24.75%.
		if (isShip && hasWeapon == NONE && (isOn(Track.miss) ||
				!isPlayer && segment.trucsDessus.contains(Track.miss) && Math.random() < 0.15) )
		{
			
			if (Math.random() > 0.75) {
				hasWeapon = MISSILE1;
			} else if (Math.random() > 0.66) {
				hasWeapon = BOOST;
			} else if (Math.random() > 0.5) {
				if (isPlayer)
					hasWeapon = MISSILE2;
				else
					hasWeapon = MISSILE1;
			} else {
				hasWeapon = MINES;
			}
		}
		


	}

	/**
	 * Only objects on the same or adjacent segments are tested, and never while this ship has z 0.
	 */
	public boolean collide(ObjectOnTrack objOT) {
		if (Math.abs(z - objOT.z) <= 1 && z != 0) {
			double difX = this.centerR.x - objOT.centerR.x;
			double difY = this.centerR.y - objOT.centerR.y;
			double difZ = calcDifZ(this.centerR, this.z, objOT.centerR, objOT.z);
			double difPX = this.previousR.x - objOT.previousR.x;
			double difPY = this.previousR.y - objOT.previousR.y;
			double difPZ = calcDifZ(this.previousR, this.prevZ, objOT.previousR, objOT.prevZ);
			
			// After negation, rep values are the overlap depth on each axis, positive when
			// overlapping; e.g. half-sizes 0.5 and 0.5 with difX 0.8 give repX 0.2.
			double repX = Math.abs(difX) - this.sizeX - objOT.sizeX;
			double repY = Math.abs(difY) - this.sizeY - objOT.sizeY;
			double repZ = Math.abs(difZ) - this.sizeZ - objOT.sizeZ;

			repX = - repX;
			repY = - repY;
			repZ = - repZ;
			
			double repPX = Math.abs(difPX) - this.sizeX - objOT.sizeX;
			double repPY = Math.abs(difPY) - this.sizeY - objOT.sizeY;
			double repPZ = Math.abs(difPZ) - this.sizeZ - objOT.sizeZ;

			repPX = - repPX;
			repPY = - repPY;
			repPZ = - repPZ;
			
			if (repX > 0 && repY > 0 && repZ > 0) {
				// Overlap already present at the previous positions is removed, so only newly
				// gained overlap gets resolved.
				repX = Math.max(repX - Math.max(repPX, 0),0);
				repY = Math.max(repY - Math.max(repPY, 0),0);
				repZ = Math.max(repZ - Math.max(repPZ, 0),0);
				
				double repTot = repY+repX+repZ;
				
				// Each object moves sideways by 60% of the X overlap, away from the other.
				if (this.centerR.x < objOT.centerR.x) {
					this.avanceX(-repX*0.6);
					objOT.avanceX(repX*0.6);
				} else {
					this.avanceX(repX*0.6);
					objOT.avanceX(-repX*0.6);
				}
				
				// Only the object with the larger centerR.z plus z is pushed forward, by 1.3 times
				// the Z overlap.
				if (this.centerR.z + this.z < objOT.centerR.z + objOT.z) {
					objOT.avanceZ(repZ*1.3);
				} else {
					this.avanceZ(repZ*1.3);
				}

				// Stopping here avoids dividing by a near-zero repTot.
				if (repTot <= 0.01)
					return true;
				
				// Velocities are exchanged in the ratio repZ/repTot: a purely lengthwise hit swaps
				// them fully, a sideways one keeps them; newVzb is kept aside because the line
				// below still needs the old this.vzb.
				double newVzb = (this.vzb * (1-(repZ/repTot)) + objOT.vzb * (repZ/repTot));
				objOT.vzb = (float)(this.vzb * (repZ/repTot) + objOT.vzb * (1-(repZ/repTot)));
				this.vzb = (float)newVzb;

				double newVxb = (this.vxb * (1-(repZ/repTot)) + objOT.vxb * (repZ/repTot));
				objOT.vxb = (float)(this.vxb * (repZ/repTot) + objOT.vxb * (1-(repZ/repTot)));
				this.vxb = (float)newVxb;
				
				
				return true;

			}
		}
		return false;
	}

	private Shadow ombre;
	int texOmbre;
	

	public void doPhysics (float prevAngles, float currentAngles, float change, float dur) {
		// Previous positions are saved before any movement so collide can compare old and new
		// overlap.
		majPrevRelXYZ();
		segment = Track.getSegments(z);


		if (type == MINES) {
			majRelXYZ();
			return;
		}


		// When steering against the current lateral velocity, it is first damped toward zero; the
		// push then grows with speed, e.g. change 30, vzb 1 and dur 1 add 0.5*1.2*2 = 1.2.
		if (change > 0) {

				

			if (vxb < 0) {
				vxb = Math.max(Math.min(vxb + dur * 0.075f - vxb * 1 * dur, 0),-4);
			}
			vxb = (float)(vxb + (Math.abs(Math.sin(Math.toRadians(change))) * 1.2f * (Math.abs(vzb) * 1 + 1) * dur));



		} else if (change < -0 ) {


			if (vxb > 0) {
				vxb = Math.min(Math.max(vxb - dur * 0.075f - vxb * 1 * dur, 0),4);
			}
			vxb = (float)(vxb - (Math.abs(Math.sin(Math.toRadians(change))) * 1.2f  * (Math.abs(vzb) * 1 + 1) * dur));
		}


		// Friction pulls vxb toward zero without crossing it and keeps it within plus or minus 4.
		if (vxb > 0) {
			vxb = Math.min(Math.max(vxb - dur * 0.075f - vxb * 0.45f * dur, 0),4);
		} else {
			vxb = Math.max(Math.min(vxb + dur * 0.075f - vxb * 0.45f * dur, 0),-4);
		}

		float tmpX = vxb;

		double sinY = Math.sin(Math.toRadians(currentAngles));

		float vmaxMonVrai = params[VMAX];
		// AI ships no more than 10 segments ahead of the player get a small extra top speed before
		// the last lap.
		if (!isPlayer && z < InGame.player.z + 10 && InGame.lapsDone < InGame.nbLaps - 1)
			vmaxMonVrai += 0.04f;



		// A positive tilt accelerates without passing the top speed; a negative tilt brakes.
		if (sinY > 0) {
			vzb = (float) (vzb + Math.min(Math.max(vmaxMonVrai - vzb, 0), Math.abs((sinY) * params[ACCELERATION]) * dur));

		} else if (sinY < -0) {
			vzb = (float)((vzb) - (Math.abs((sinY) * 0.9f) * dur));

		}

		if (vzb > 0) {
			
			// Above top speed, for example after a BOOST, the drag is weaker; lateral speed adds
			// drag, and vzb never goes negative.
			if (vzb > vmaxMonVrai) {
				vzb = Math.max(vzb - dur * 0.02f - Math.abs(vxb*0.2f*(vzb*5+3))*dur*0.02f,0);
			} else {
				vzb = Math.max(vzb - dur * 0.05f - Math.abs(vxb*0.2f*(vzb*5+3))*dur*0.02f,0);
			}
			
		} else {
			vzb = 0;
		}

		angle -= params[SENSIBILITE_TOURNE] * tmpX * dur * 0.75f;
		
		while (angle > 180) {
			angle -= 360;
		}
		while (angle <= -180) {
			angle += 360;
		}
		
		// Self-centering scales with speed and distance from the centre line and never overshoots
		// 0; for the player, InGame.help accumulates the same correction, which draw subtracts
		// from the drawn heading.
		float retourAngle =
				angle * dur * params[MANIABILITE_RETOUR_ANGLE] * (vzb + Math.abs(x) * params[MANIABILITE_RETOUR_POS]) 
				/ 1;
		
		if (angle > 0 && onPiste) {
			if (isPlayer)
				InGame.help -= Math.min(angle, retourAngle);
			angle = Math.max(angle - retourAngle, 0);
		} else if (angle < 0 && onPiste) {
			if (isPlayer)
				InGame.help -= Math.max(angle, retourAngle);
			angle = Math.min(angle - retourAngle, 0);
		}
		

		// On levels 2 and 5 the player has no walls and can fall off; other ships are always held
		// 0.4 inside the edges, losing speed by the sine of the heading.
		if ((Track.level != 2 && Track.level != 5) || !isPlayer) {
			if (x >= segment.getSizeP(mTz) - 0.4) {
				x = (float) (segment.getSizeP(mTz) - 0.4);
				if (Track.level != 2 && Track.level != 5)
					drawRightParticules = true;
				vzb -= vzb * dur * Math.sin(Math.toRadians(Math.abs(angle)));
				if (lastZDie != z) {
					vieRestante--;
				}
				lastZDie = z;
				if (isPlayer)
					BrironixTools.vibrate();
			}

			if (x <= (segment.getSizeN(mTz) + 0.4)) {
				x = (float) (segment.getSizeN(mTz) + 0.4);
				if (Track.level != 2 && Track.level != 5)
					drawLeftParticules = true;
				vzb -= vzb * dur * Math.sin(Math.toRadians(Math.abs(angle)));
				if (lastZDie != z) {
					vieRestante--;
				}
				lastZDie = z;
				if (isPlayer)
					BrironixTools.vibrate();
			}
		}
		


		// ShipFactory advances each explosion animation when mustDo allows and returns whether to
		// keep drawing it.
		if (drawExplosion1 && Brironix2D3D.mustDo(11, 50)) {
			drawExplosion1 = ShipFactory.changeExplosion1();
		}
		if (drawExplosion2 && Brironix2D3D.mustDo(12, 50)) {
			drawExplosion2 = ShipFactory.changeExplosion2();
		}

		// The forward step of vzb*dur*1.5 is split by the heading between lateral and forward
		// movement.
		avanceX((vzb*dur*1.5f) * Math.sin(Math.toRadians(-angle)));
		avanceZ((vzb*dur*1.5f) * Math.cos(Math.toRadians(-angle)));
		
		
		
		
		

		if (isShip) {
			if (angleARetourner != 0) {
				if (angleARetourner > 0) {
					// The roll turns at (550 - remaining)*0.2 degrees per unit dur, starting at 38
					// and speeding up toward the end; angleZ resets once it is done.
					angleARetourner = Math.max(0,angleARetourner-(550-angleARetourner)*0.2f*dur);
				} else {
					angleARetourner = Math.min(0,angleARetourner+(550+angleARetourner)*0.2f*dur);
				}
				if (angleARetourner == 0)
					angleZ = 0;
			}
		} else if (type == MISSILE2) {
			angleARetourner += 100.5f*dur;
			if (angleARetourner > 360) {
				angleARetourner -= 360;
			}
		}


		// angleZ eases toward 1.5 times the steering input, closing half the gap per unit dur.
		angleZ = (float) (angleZ + (((change*1.5f)-angleZ))*0.5*dur);


		// Off the track only gravity acts; on it, a damped spring pulls yb toward the surface, and
		// sinking between 0.22 and 1.5 below it bounces back at half speed.
		float hauteurPiste = segment.getYBase(x, mTz) + 0.1f;
		if (!onPiste) {
			vyb -= 0.1f*dur;
			yb += vyb*dur;
		} else {
			vyb -= vyb * dur * 0.05f;
			vyb -= dur * 0.05f * (yb - hauteurPiste);
			yb += vyb*dur;
			if (yb < hauteurPiste-0.22f && yb > hauteurPiste-1.5f) {
				if (isPlayer && vyb <= -0.2f)
					if (Brironix2D3D.mustDo(6, 1000))
						InGame.blam.play(-vyb);
				vyb = -vyb/2;
				yb = hauteurPiste-0.22f;
			}


		}
		// Upward speed is capped at 0.14 and, on the track, downward speed at 1.
		vyb = Math.min(vyb,0.14f);
		if (onPiste) {
			vyb = Math.max(vyb,-1);
		}
		
		
		// A fall resets the ship above the track. In INFINITE the player instead gets vieRestante -1
		// and stays below.
		if (yb < -15+hauteurPiste || (Track.level == 5 && yb < hauteurPiste-1.5f)) {
			vyb = 0;
			yb = 2+hauteurPiste;
			vxb = 0;
			vzb = 0;
			if (isPlayer && InGame.mode == InGame.INFINITE) {
				vieRestante = -1;
				yb =-16+hauteurPiste;
			} else {			
				x = 0;
				angle = 0;
			}
		}
		// After game over the player is held at track height unless it has already sunk 10 below
		// it.
		if (isPlayer && InGame.gameOver && yb > -10+hauteurPiste)
			yb = -0.22f+hauteurPiste;

		// Stays true except on levels 2 and 5, once beyond an edge by 0.4 or 1.5 below the
		// surface; it is used during the next step.
		onPiste = ((Track.level != 2 && Track.level != 5) || 
				!(x > (segment.getSizeP(mTz) + 0.4) || x < (segment.getSizeN(mTz) - 0.4) || yb < hauteurPiste-1.5f));

		 
		majRelXYZ();

		if (missileLaunched) {
			// A missile is hidden once 50 segments ahead; otherwise it moves straight and is
			// tested against every other racer, and a hit stops the target.
			if (missile.z > z + 50) {
				missile.nowOnZ(-1);
				missileLaunched = false;
			} else {
				missile.doPhysics(0, currentAngles, 0, dur);
				for (int i = 0; i < InGame.nbConcurrents; i++) {
					if (InGame.concurrents[i]!=this && InGame.concurrents[i].collide(missile)) {
						missile.nowOnZ(-1);
						missileLaunched = false;
						if (InGame.concurrents[i].z > InGame.player.z - 5 && InGame.concurrents[i].z < InGame.player.z + 50)
							InGame.expl.play(0.8f);
						InGame.concurrents[i].vzb = 0;
						if (InGame.concurrents[i].isPlayer)
							BrironixTools.vibrate();
						if (missile.type == MISSILE1 || missile.type == MINES) {
							InGame.concurrents[i].drawExplosion1 = true;
							ShipFactory.explosion1Part = 0;
						}
						if (missile.type == MISSILE2) {
							InGame.concurrents[i].drawExplosion2 = true;
							ShipFactory.explosion2Part = 0;
						}
					}
				}
			}
		}
		// AI only fires with the player in range, in PURSUIT only while the player is ahead, and at
		// a 0.5% chance per step.
		if (isShip && !isPlayer && hasWeapon != NONE && 
				( InGame.player.z > z-10 || (hasWeapon == MINES && InGame.player.z > z-50) ) && 
				( InGame.mode != InGame.PURSUIT || InGame.player.z > z)	&&
				( InGame.player.z < z + 40 )
				&& !missileLaunched && Math.random() < 0.005)

			launchWeapon();
	}

	public void draw() {
		
		// Wobble angles and the bob deltaY oscillate over time, with model3d.texture as a phase so
		// that models differ; deltaY is in 16.16 fixed point, so 3000 is about 0.046 units.
		long cTM = System.currentTimeMillis();
		
		float penX = (float)(Math.cos(model3d.texture + ((double)cTM)/2000)*2);
		float penY = (float)(Math.cos(model3d.texture + ((double)cTM)/1500)*2);
		float penZ = (float)(Math.cos(model3d.texture + ((double)cTM)/1500)*5);
		

		float deltaY = (int)(Math.cos(model3d.texture + ((double)cTM)/600)*3000);
		

		
		// Premultiplied-alpha blending is used while the ship is drawn; the usual mode is restored
		// at the end.
		GLES10.glBlendFunc(GLES10.GL_ONE, GLES10.GL_ONE_MINUS_SRC_ALPHA);
		GLES10.glDisable(GLES10.GL_CULL_FACE);
		// Lighting is set only for the player on devices that are not low-end, with colours taken
		// from the segment's type.
		if (isPlayer && !Brironix2D3D.LOW_END_DEVICE) {
			GLES10.glEnable(GLES10.GL_LIGHTING);
			GLES10.glEnable(GLES10.GL_LIGHT0);
			GLES10.glLightfv(GLES10.GL_LIGHT0, GLES10.GL_DIFFUSE, segment.type.diffuse, 0);
			GLES10.glLightfv(GLES10.GL_LIGHT0, GLES10.GL_SPECULAR, segment.type.specular, 0);
			GLES10.glLightfv(GLES10.GL_LIGHT0, GLES10.GL_AMBIENT, segment.type.ambient, 0);

			GLES10.glMaterialfv(GLES10.GL_FRONT_AND_BACK, GLES10.GL_AMBIENT, segment.type.ambient, 0);
			GLES10.glLightModelfv(GLES10.GL_LIGHT_MODEL_AMBIENT, segment.type.ambient, 0);

			GLES10.glMaterialf  (GLES10.GL_FRONT_AND_BACK, GLES10.GL_EMISSION, 1.0f);
			GLES10.glMaterialfv(GLES10.GL_FRONT_AND_BACK, GLES10.GL_SPECULAR, segment.type.specular,0);
			GLES10.glMaterialfv(GLES10.GL_FRONT_AND_BACK, GLES10.GL_DIFFUSE, segment.type.diffuse,0);
			GLES10.glLightModelx(GLES10.GL_LIGHT_MODEL_TWO_SIDE, 1);
		}
		calcAbsXYZ();

		// No matrix push or pop is used: every translate and rotate here is undone in reverse
		// order at the end, so any one added must be mirrored there.
		GLES10.glTranslatex((int)centerA.x, (int)(centerA.y+deltaY), (int)centerA.z);


		GLES10.glRotatef(-angleX-penX, 0, 1, 0);
		GLES10.glRotatef(-angleY-penY, 1, 0, 0);
		if (isPlayer)
			GLES10.glRotatef(-angle+InGame.help, 0, 1, 0);
		else
			GLES10.glRotatef(-angle, 0, 1, 0);

		GLES10.glRotatef(angleZ*(InGame.screenshotMode?1.5f:1)-angleARetourner+penZ, 0, 0, 1);
		GLES10.glRotatef(penche, 1, 0, 0);


		if (type == MINES) {
			model3d.draw();
			// A mine flashes for 100 ms of every 250.
			if (System.currentTimeMillis() % 250 < 100)
				flash.draw();
		} else if (type == MISSILE1) {
			model3d.draw();
			flash.draw();
		} else if (type == MISSILE2) {
			// MISSILE2 draws two copies about 0.38 units above and below, then returns to the
			// centre.
			GLES10.glTranslatex(0, 25000, 0);
			model3d.draw();
			flash.draw();
			GLES10.glTranslatex(0, -50000, 0);
			model3d.draw();
			flash.draw();
			GLES10.glTranslatex(0, 25000, 0);
		} else {
			// Cockpit view hides the player's own hull and flame.
			if (!isPlayer || !InGame.cockpitView)
				model3d.draw();
			if (isPlayer && !Brironix2D3D.LOW_END_DEVICE) {
				GLES10.glDisable(GLES10.GL_DEPTH_TEST);
				GLES10.glDisable(GLES10.GL_LIGHTING);
			}
			
			// An exploding AI ship shows no flame; the player's flame is drawn twice while effacc
			// is above 0.1.
			if ((!isPlayer || !InGame.cockpitView) && (!(drawExplosion2||drawExplosion1) || isPlayer) && flash != null) {
				flash.draw();
				if (isPlayer && InGame.effacc > 0.1)
					flash.draw();

			}
			if (drawLeftParticules)
				leftParticules.draw();
			if (drawRightParticules)
				rightParticules.draw();
			if (drawExplosion1) {
				GLES10.glDisable(GLES10.GL_DEPTH_TEST);
				explosion1.draw();
			}
			if (drawExplosion2) {
				GLES10.glDisable(GLES10.GL_DEPTH_TEST);
				explosion2.draw();
				vzb = 0;
			}

			// Spark flags last one draw; doPhysics sets them again on wall contact.
			drawLeftParticules = false;
			drawRightParticules = false;
			GLES10.glEnable(GLES10.GL_DEPTH_TEST);
		}




		GLES10.glRotatef(-penche, 1, 0, 0);
		GLES10.glRotatef(-angleZ*(InGame.screenshotMode?1.5f:1)+angleARetourner-penZ, 0, 0, 1);
		if (isPlayer)
			GLES10.glRotatef(angle-InGame.help, 0, 1, 0);
		else
			GLES10.glRotatef(angle, 0, 1, 0);
		GLES10.glRotatef(angleY+penY, 1, 0, 0);
		GLES10.glRotatef(angleX+penX, 0, 1, 0);
		GLES10.glTranslatex((int)-centerA.x, (int)(-centerA.y-deltaY), (int)-centerA.z);
		GLES10.glBlendFunc(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
	}
	public void drawTransparentPart() {
		// The shadow ignores depth, sits on the track surface under the ship, is tilted by the
		// segment slope and is drawn only while on track.
		GLES10.glDisable(GLES10.GL_DEPTH_TEST);

		calcAbsXYZ();
		GLES10.glBindTexture(GLES10.GL_TEXTURE_2D, texOmbre);


		if (segment != null) {

			int dY = segment.getYPos(x,-0.1,mTz);						
			GLES10.glTranslatex((int)centerA.x, dY, (int)centerA.z);


			GLES10.glRotatef(-angleX, 0, 1, 0);	
			GLES10.glRotatef(-segment.getAngleY(mTz), 1, 0, 0);


			GLES10.glRotatef(-angle, 0, 1, 0);


			if (onPiste && (!isPlayer || !InGame.cockpitView)) {
				ombre.draw();
			}
			GLES10.glRotatef(angle, 0, 1, 0);

			
			
			GLES10.glRotatef(segment.getAngleY(mTz), 1, 0, 0);
			GLES10.glRotatef(angleX, 0, 1, 0);
			GLES10.glTranslatex(-(int)centerA.x, -dY, -(int)centerA.z);
		}
		GLES10.glEnable(GLES10.GL_DEPTH_TEST);
	}

	/**
	 * Requires missile to be non-null, since the previous projectile is hidden first; hasWeapon is
	 * cleared whatever it held.
	 */
	public void launchWeapon() {
		if (hasWeapon == MINES) {
			if (isPlayer)
				InGame.minesnd.play(1);
			missile.nowOnZ(-1);
			missile = mine;
			missile.nowOnZ(z);
			mine.vzb = vzb;
			mine.x = x;
			mine.mTz = mTz;
			mine.yb = -0.4f;
			mine.type = hasWeapon;
			missileLaunched = true;
		} else if (hasWeapon == BOOST) {
			// A BOOST sets speed above VMAX, where the weaker drag lets it fade slowly.
			vzb = params[VMAX]+0.9f;
			if (isPlayer)
				InGame.acc.play(1);
		} else if (hasWeapon != NONE) {
			if (isPlayer || InGame.player.z < z+10)
				InGame.missw.play(0.7f - (InGame.player.z -z) * 0.05f);
			missile.nowOnZ(-1);
			missile = missileobj;
			missile.nowOnZ(z);
			missile.vzb = vzb;
			missile.x = x;
			missile.mTz = mTz;
			missile.yb = yb;
			missile.type = hasWeapon;
			missileLaunched = true;
			if (isPlayer || z < InGame.player.z) {
				yb += 0.5f;
				vyb = 0.7f;
			}
		}
		hasWeapon = NONE;
	}

	public void majPrevRelXYZ() {
		// Objects ahead of the player, and the player itself, sit 0.1 lower than those behind it.
		if (isPlayer || (z+mTz) > (InGame.player.z+InGame.player.mTz))
			majPreviousRelXYZ(x, -0.5-yb, mTz, z);
		else
			majPreviousRelXYZ(x, -0.4-yb, mTz, z);
	}
	public void majRelXYZ() {
		if (isPlayer || (z+mTz) > (InGame.player.z+InGame.player.mTz))
			majRelXYZ(x, -0.5-yb, mTz);
		else
			majRelXYZ(x, -0.4-yb, mTz);
	}
	

	public void setFlash(Flash fl) {
		flash = fl;
	}
	public Flash flash;
	public void setOmbre(Shadow shadow) {
		ombre = shadow;
	}
}
