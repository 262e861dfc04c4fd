/*
 * Holds unit conversion constants and static helpers that turn an angle and speed into a vector
 * and measure the angle between two points in degrees.
 */
package com.ralrenix.in.cc;

import com.badlogic.gdx.math.Vector2;

public class PhysicsVO  {

		public static float PIXEL_TO_METER = 0.03125f;
		public static float METER_TO_PIXEL = 32;
		public static int MINANGLE = 0;
		public static float MATH_PI = 3.14F;
		public static int MAXANGLE = 360;
		public static int ANGLE_180 = 180;
		/**
		 * Built from 3.14, so about 57.32; 1.5708 radians comes out near 90.05 degrees.
		 */
		public static float RADIANS_TO_DEGREE = 180/MATH_PI;
		public static float DEGREE_TO_RADIANS = MATH_PI/180;
		
		public static void PhysicsVO(){ }
		
		/**
		 * The angle is in radians; angle 0 and velocity 5 give (5, 0).
		 */
		public static Vector2 coordinateXY(double angle, float velocity){
			Vector2 angleXY = new Vector2();
			angleXY.x = (float) (velocity*Math.cos(angle));
			angleXY.y = (float) (velocity*Math.sin(angle));
			return angleXY;
		}
		
		public static double getAngle(float mXPoint, float mYPoint, float cXPoint, float cYPoint, float aChange){
			double nAngle = 0f;
			float adjside;
			float oppside;
			
			adjside = getDistanceXY(cXPoint, mXPoint);
			oppside = getDistanceXY(cYPoint, mYPoint);
				
				// The sides are the c-minus-m offset, the direction from m toward c. For example,
				// m at (0,0) and c at (10,0) gives atan2(0, 10), which is 0 degrees.
				nAngle = Math.atan2(oppside, adjside);
				nAngle = nAngle * RADIANS_TO_DEGREE;
				nAngle = setAngle(nAngle+aChange);
			return nAngle;
		}
		
		public static float getDistanceXY(float mPoint, float cPoint){
			float distance = (mPoint - cPoint);
			// Rounds the difference, so 3.6 minus 1 gives 3.
			return Math.round(distance);
		}
		
		
		/**
		 * Shifts by one turn at most: -30 becomes 330, 370 becomes 10, and 0 becomes 360 and then
		 * 0.
		 */
		public static double setAngle(double aAngle){
			if(aAngle <= MINANGLE){
				aAngle = aAngle + MAXANGLE;
			}if(aAngle >= MAXANGLE){
				aAngle = aAngle - MAXANGLE;
			}
			return aAngle;
		}

}
