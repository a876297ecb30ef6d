/*
 * Shows the maintenance screen: on creation it only inflates the maintenance_activity layout, with
 * no other logic.
 */
package caltanor.fgl.com.caltanor.activities;

import android.os.Bundle;

import caltanor.fgl.com.vasconcelos.R;

import androidx.appcompat.app.AppCompatActivity;

public final class MaintenanceActivity extends AppCompatActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.maintenance_activity);
  }
}
